/*
 * Builds the Dagger graph once per process in onCreate, injects the application into it, registers
 * the shared message listener, and copies the base_url string resource into a static field of
 * UpQiNiu.
 */
package com.selreren.tv;

import android.app.Application;

import com.selreren.tv.di.component.AppComponent;
import com.selreren.tv.di.component.DaggerAppComponent;
import com.selreren.tv.di.module.AppModule;
import com.selreren.tv.util.MyEMMessageListener;
import com.selreren.tv.util.UpQiNiu;

/**
 * The application: builds the AppComponent and starts the chat message listener.
 */
public class App extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppModule gets this Application, so anything the graph needs from it comes from this
        // instance.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
        MyEMMessageListener.getInstance().setMessageListener();
        // This is a static field set only here, so code that reads it before onCreate runs sees
        // its earlier value.
        UpQiNiu.base_url = getString(R.string.base_url);
    }

    /**
     * Returns null if it is called before onCreate has run.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
