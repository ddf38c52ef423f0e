// Stand-in for the mvvmhabit MVVM framework: binding adapter passing each text change to a command.
package me.goldze.mvvmhabit.binding.viewadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public final class ViewAdapter {
    private ViewAdapter() {}

    public static void addTextChangedListener(EditText editText, BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChanged != null) textChanged.execute(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
}
