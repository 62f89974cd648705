/*
 * Empty base type for the command holders that models expose to bindings.
 */
package com.sohu.pumpkin.ui.vm.base;

public class ViewModelCommands {
}
