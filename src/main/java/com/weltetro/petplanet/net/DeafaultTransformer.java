package com.weltetro.petplanet.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a server call on the io scheduler and delivers its result on the main thread. The raw type
 * lets callers name either the payload type or the whole ResponseBean as the type argument.
 */
public class DeafaultTransformer {
    public static ObservableTransformer create() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
