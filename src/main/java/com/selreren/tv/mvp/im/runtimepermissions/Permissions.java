/*
 * Three possible outcomes of a runtime permission lookup: granted, denied or not found.
 */
package com.selreren.tv.mvp.im.runtimepermissions;

/**
 * 权限类型枚举
 */
@SuppressWarnings("WeakerAccess")
enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
