package com.selreren.tv.bean;

public class Room {
}
