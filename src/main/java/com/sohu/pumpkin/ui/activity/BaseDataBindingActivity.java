/*
 * Abstract activity that inflates a data-binding layout, binds a view model into it, then calls
 * initViews and initData in that order from onCreate. The view model comes from ViewModelProviders
 * with the subclass's factory, and its class is read from the second type argument of the direct
 * generic superclass. Subclasses supply the layout id, the binding variable id and the factory,
 * and can build a Dagger activity component from the application's app component.
 */
package com.sohu.pumpkin.ui.activity;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sohu.pumpkin.PumpkinApplication;
import com.sohu.pumpkin.component.activity.ActivityComponent;
import com.sohu.pumpkin.component.activity.AppComponent;
import com.sohu.pumpkin.component.activity.DaggerActivityComponent;
import com.sohu.pumpkin.component.module.ActivityModule;
import com.sohu.pumpkin.ui.vm.InstanceViewModelFactory;
import com.sohu.pumpkin.ui.vm.base.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基类，一些共有的属性可以写到这个基类里面
 */
public abstract class BaseDataBindingActivity<V extends ViewDataBinding,VM extends ViewModel> extends BaseActivity {
  /**
   * 用于存储该Activity对应的Model类
   */
  public VM viewModel;
  public V binding;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initBinding();
    initViews();
    initData();
  }

  private void initBinding() {
    binding= DataBindingUtil.setContentView(this,getLayoutId());
    // getViewModel is called up to three times here; ViewModelProviders returns the same stored
    // instance each time for this activity and class.
    binding.setVariable(getBindingVariable(),getViewModel());
    //绑定后的一些绑定行为
    if(getViewModel() instanceof BaseViewModel){
      // Binding variable 1 gets the commands only when the view model extends BaseViewModel; other
      // view models bind no commands.
      binding.setVariable(1,((BaseViewModel)getViewModel()).createCommands());
    }
  }

  /**
   * 所有的数据液绑定完成后调用的方法
   */
  public void initViews() {

  }

  /**
   * 放在initView之后，用于填充数据
   */
  public void initData() {

  }

  /**
   * 获取Binding 中要绑定的viewmodel
   * @return
   */
  public  abstract int getBindingVariable ();

  /**
   * 获取要加载布局的资源id
   * @return
   */
  public abstract int getLayoutId();
  protected abstract InstanceViewModelFactory getViewModelFactory();

  /**
   * 从泛型中获取对应viewModel,默认case成功
   * @return
   */
  ViewModel getViewModel(){
    InstanceViewModelFactory factory=getViewModelFactory();
    if(factory!=null){
      Type type=getClass().getGenericSuperclass();
      // The concrete activity must extend this class directly with both type arguments given; for
      // A extends BaseDataBindingActivity<ABinding, AViewModel>, index 1 gives AViewModel.class.
      Class clazz=(Class)((ParameterizedType)type).getActualTypeArguments()[1];
      viewModel=(VM)ViewModelProviders.of(this,factory).get(clazz);
    }
  // With a null factory the field is returned unchanged, which is null unless a subclass assigned
  // it.
  return viewModel;
  }

  protected AppComponent getAppComponent() {
    return ((PumpkinApplication) getApplication()).getAppComponent();
  }

  protected ActivityComponent createActivityComponent() {
    return DaggerActivityComponent.builder()
            .appComponent(getAppComponent())
            .activityModule(new ActivityModule(this))
            .build();
  }
}
