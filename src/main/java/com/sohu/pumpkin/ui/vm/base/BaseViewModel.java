/*
 * Base model for screens whose bindings live in a nested commands class. createCommands reads the
 * subclass's type argument and builds that class by reflection.
 */
package com.sohu.pumpkin.ui.vm.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseViewModel<T extends ViewModelCommands> extends AndroidViewModel {
    public ViewModelCommands commands;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public ViewModelCommands createCommands() {
        // The subclass must extend this class directly with a concrete type argument; otherwise
        // the cast to ParameterizedType fails.
        Type type = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Class<T> clazz = (Class<T>) parameterizedType.getActualTypeArguments()[0];
        //获取到Commands的构造函数
        Constructor<?> constructor = clazz.getDeclaredConstructors()[0];
        //设置Commands可访问
        constructor.setAccessible(true);
        try {
            commands = (T) constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return commands;
    }
}
