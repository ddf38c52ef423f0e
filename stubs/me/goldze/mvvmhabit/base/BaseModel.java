// Stand-in for the mvvmhabit MVVM framework: the model base a view model may be given.
package me.goldze.mvvmhabit.base;

public class BaseModel {
}
