/*
 * Declares the application-wide Dagger graph built from AppModule. It exposes Context,
 * OkHttpClient, Retrofit and APIService to dependent components such as HomeComponent, and injects
 * fields into App.
 */
package com.selreren.tv.di.component;

import android.content.Context;

import com.selreren.tv.App;
import com.selreren.tv.di.module.AppModule;
import com.selreren.tv.http.APIService;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Context getContext();

    OkHttpClient getOkHttpClient();

    Retrofit getRetrofit();

    APIService getAPIService();

    void inject(App app);
}
