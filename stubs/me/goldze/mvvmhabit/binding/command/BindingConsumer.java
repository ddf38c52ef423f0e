// Stand-in for the mvvmhabit MVVM framework: a command body taking the view's value.
package me.goldze.mvvmhabit.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
