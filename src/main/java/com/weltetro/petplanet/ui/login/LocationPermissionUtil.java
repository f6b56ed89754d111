/*
 * Requests fine and coarse location permissions through RxPermissions and hands the caller the
 * list of those that were granted. Each constructor sets only one host field, either an activity
 * or a fragment, and requestPermissions uses the fragment when one is set. Results arrive one per
 * permission through onNext. The listener is then called once when the stream ends, whether it
 * completes or fails.
 */
package com.weltetro.petplanet.ui.login;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LocationPermissionUtil {

    private FragmentActivity mContext;
    /**
     * Set only by the fragment constructor; when it is null, mContext is used instead.
     */
    private Fragment context;
    private LocationPermissionListener mPermissionListener;

    public LocationPermissionUtil(FragmentActivity context, LocationPermissionListener permissionListener) {
        this.mContext = context;
        mPermissionListener = permissionListener;
    }

    public LocationPermissionUtil(Fragment context, LocationPermissionListener permissionListener) {
        this.context = context;
        mPermissionListener = permissionListener;
    }

    public void requestPermissions() {

        // Collects only granted entries. For example, if fine location is denied and coarse is
        // granted, the listener receives a one-element list.
        ArrayList<Permission> list = new ArrayList<>();
        RxPermissions rxPermissions;
        if (context != null) {
            rxPermissions = new RxPermissions(context);
        } else {
            rxPermissions = new RxPermissions(mContext);
        }
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            list.add(permission);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure still reports the permissions granted so far, so the caller
                        // gets a single callback either way.
                        if (mPermissionListener != null) {
                            mPermissionListener.onComplete(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mPermissionListener != null) {
                            mPermissionListener.onComplete(list);
                        }
                    }
                });
    }

    public interface LocationPermissionListener {
        void onComplete(ArrayList<Permission> grantedPermissionList);
    }
}
