// Stand-in for the mvvmhabit MVVM framework: a command body without a parameter.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
