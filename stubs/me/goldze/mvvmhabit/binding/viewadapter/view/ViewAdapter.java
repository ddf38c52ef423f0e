// Stand-in for the mvvmhabit MVVM framework: binding adapters running view-model commands on view events.
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public final class ViewAdapter {
    private static final long THROTTLE_MS = 1000;

    private ViewAdapter() {}

    /** Runs the command on click; with isThrottleFirst, clicks within a second of the last run are dropped. */
    public static void onClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (isThrottleFirst && last >= 0 && now - last < THROTTLE_MS) return;
                last = now;
                if (clickCommand != null) clickCommand.execute();
            }
        });
    }

    public static void onLongClickCommand(View view, BindingCommand clickCommand) {
        view.setOnLongClickListener(v -> {
            if (clickCommand != null) clickCommand.execute();
            return true;
        });
    }

    public static void onFocusChangeCommand(View view, BindingCommand<Boolean> onFocusChangeCommand) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (onFocusChangeCommand != null) onFocusChangeCommand.execute(hasFocus);
        });
    }
}
