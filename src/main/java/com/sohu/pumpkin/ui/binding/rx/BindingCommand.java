/*
 * Wraps either a no-argument Action or a Consumer, with an optional guard function, so a view can
 * trigger view-model code through data binding. execute() runs only the action and execute(T) only
 * the consumer, each after the guard passes; when the matching callback is absent, the call does
 * nothing.
 */
package com.sohu.pumpkin.ui.binding.rx;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * View中通知到ViewModel的指令通用载体
 */

public class BindingCommand<T> {

  private Action action;

  private Function<T, Boolean> canExecute;
  private Consumer<T> consumer;

  public BindingCommand(Action action) {
    this.action = action;
  }

  public BindingCommand(Consumer<T> consumer) {
    this.consumer = consumer;
  }

  /**
   * @param action
   * @param canExecute 判断是否要执行的条件
   */
  public BindingCommand(Action action, Function<T, Boolean> canExecute) {
    this.action = action;
    this.canExecute = canExecute;
  }

  public BindingCommand(Consumer<T> consumer, Function<T, Boolean> canExecute) {
    this.consumer = consumer;
    this.canExecute = canExecute;
  }

  /**
   * 执行Action方法
   */
  public void execute() {
    // The no-argument form passes null to the guard, so a guard used with an Action must accept
    // null.
    if (action != null && canExecute(null)) {
      try {
        action.run();
      } catch (Exception e) {
        // Exceptions from the action or consumer are printed and swallowed, so the caller never
        // sees them.
        e.printStackTrace();
      }
    }
  }

  /**
   * 执行带泛型参数的Action方法
   */
  public void execute(T param) {
    if (consumer != null && canExecute(param)) {
      try {
        consumer.accept(param);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 条件是否满足，即是否可以执行
   * return
   */
  private boolean canExecute(T param) {
    try {
      // A missing guard allows execution, and a guard that throws also allows it, because the
      // catch below returns true.
      return canExecute == null || canExecute.apply(param);
    } catch (Exception e) {
      e.printStackTrace();
      return true;
    }
  }
}
