/*
 * Builds the shared me_plain_screen layout for simple settings screens: a title bar and one text
 * view. TitledFragment and TitledActivity take the title string resource in their constructors,
 * and both build their view through inflate. A fragment may override text to fill the body; an
 * activity always passes null.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ja.openchat.R;
import com.ja.openchat.views.TopNavigationBar;

import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

/** The plain titled screens the settings open (a title bar and, for some, one line of text). */
final class PlainScreen {
    private PlainScreen() {
    }

    /**
     * title is a string resource id resolved through the inflater's context. text is set as given,
     * so null leaves the view empty.
     */
    static View inflate(LayoutInflater inflater, ViewGroup container, int title, CharSequence text) {
        View root = inflater.inflate(R.layout.me_plain_screen, container, false);
        ((TopNavigationBar) root.findViewById(R.id.me_title_bar)).setTitle(inflater.getContext().getString(title));
        ((TextView) root.findViewById(R.id.me_plain_text)).setText(text);
        return root;
    }

    abstract static class TitledFragment extends Fragment {
        private final int title;

        TitledFragment(int title) {
            this.title = title;
        }

        /**
         * The default is no body text. Subclasses override this to show one line, as AboutFragment
         * does.
         */
        CharSequence text() {
            return null;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflate(inflater, container, title, text());
        }
    }

    abstract static class TitledActivity extends AppCompatActivity {
        private final int title;

        TitledActivity(int title) {
            this.title = title;
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MultiLanguageUtil.getInstance().setConfiguration(this);
            // The container is null because an activity's content view has no parent yet when it
            // is inflated.
            setContentView(inflate(getLayoutInflater(), null, title, null));
        }
    }
}
