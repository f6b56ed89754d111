// Stand-in for the RxPermissions library (not served by Maven Central): asks through Android's
// runtime permission API from a headless fragment; permissions already held answer at once.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager fm;

    public RxPermissions(FragmentActivity activity) {
        fm = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fm = fragment.getChildFragmentManager();
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** One Permission per name, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(e -> {
            Asker f = (Asker) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new Asker();
                fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            }
            f.ask(permissions, e);
        });
    }

    public static class Asker extends Fragment {
        private final SparseArray<Runnable> pending = new SparseArray<>();
        private int next;

        private boolean granted(String p) {
            return ContextCompat.checkSelfPermission(requireContext(), p) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Permissions already held are emitted before the ones that must be asked for, so the
         * answers can come out in another order than the names were given; the RxPermissions
         * library emits them in the order of the names.
         */
        void ask(String[] permissions, ObservableEmitter<Permission> e) {
            List<String> ask = new ArrayList<>();
            for (String p : permissions) {
                if (granted(p)) e.onNext(new Permission(p, true));
                else ask.add(p);
            }
            if (ask.isEmpty()) {
                e.onComplete();
                return;
            }
            int code = ++next & 0xff;
            pending.put(code, () -> {
                for (String p : ask) e.onNext(new Permission(p, granted(p)));
                e.onComplete();
            });
            requestPermissions(ask.toArray(new String[0]), code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Runnable r = pending.get(requestCode);
            pending.remove(requestCode);
            if (r != null) r.run();
        }
    }
}
