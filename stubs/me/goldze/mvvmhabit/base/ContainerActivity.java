// Stand-in for the mvvmhabit MVVM framework: an activity showing the fragment named by the "fragment"
// extra (canonical class name), with the "bundle" extra as its arguments.
package me.goldze.mvvmhabit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ja.openchat.R;

import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

public class ContainerActivity extends AppCompatActivity {
    static final String FRAGMENT = "fragment";
    static final String BUNDLE = "bundle";

    static Intent intent(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class).putExtra(FRAGMENT, canonicalName);
        if (bundle != null) intent.putExtra(BUNDLE, bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultiLanguageUtil.getInstance().setConfiguration(this);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(FRAGMENT);
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof BaseFragment && ((BaseFragment<?, ?>) fragment).isBackPressed()) return;
        super.onBackPressed();
    }
}
