/*
 * Refresh first needs a location. locate checks the permission and the enabled providers, then
 * either loads at once from a cached fix or asks for one update whose callback is load. load sends
 * the coordinates to the chat core's nearby-users query and fills the adapter. The success,
 * timeout and no-location paths all end in loaded, which ends the refresh and keeps load more off.
 * setContext must be called before refresh, since context supplies the permission check, the
 * location service and the strings.
 */
package com.ja.openchat.viewmodels;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.me.UserListAdapter;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

/** Users near the device's last known location (or one fix asked for), nearest first, all in one answer (no further pages). */
public class NearbyViewModel extends BaseViewModel {
    public final UserListAdapter adapter = new UserListAdapter(true);
    public final MyAlbumViewModel.UIChangeObservable uc = new MyAlbumViewModel.UIChangeObservable();
    private Context context;

    public BindingCommand onRefreshCommand = new BindingCommand(this::refresh);

    public NearbyViewModel(@NonNull Application application) {
        super(application);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private void refresh() {
        if (!locate()) {
            ToastUtils.showShort(context.getString(R.string.nearby_no_location));
            // No request is made on this path, so loaded is called directly to end the refresh.
            loaded();
        }
    }

    private void load(Location here) {
        TelegramManager.getTelegramManager().getNearbyUsers(context, here.getLatitude(), here.getLongitude(), new TgResultBlock<List<UserInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<UserInfo> obj) {
                // A null list leaves the previous rows in place, and loaded still runs.
                if (obj != null) adapter.setList(obj);
                loaded();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                loaded();
            }
        });
    }

    private void loaded() {
        uc.finishRefreshing.call();
        // Always false, because the nearby answer has no further pages.
        uc.enableFinishLoadmore.setValue(false);
    }

    /**
     * Loads at the last known location, or else asks an enabled provider for one fix and loads when
     * it arrives; false without the permission or a provider.
     */
    private boolean locate() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);
        // Uses the first enabled provider that has a cached fix, in the order getProviders
        // returns.
        for (String provider : providers) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null) {
                load(l);
                return true;
            }
        }
        for (String provider : providers) {
            // The passive provider only hands on fixes that other providers obtain, so it is
            // skipped for an active request.
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            // Only the first non-passive provider is asked. Its single fix is delivered on the
            // main looper to load.
            lm.requestSingleUpdate(provider, this::load, Looper.getMainLooper());
            return true;
        }
        // Reached when no provider had a cached fix and only the passive provider, or none, is
        // enabled.
        return false;
    }
}
