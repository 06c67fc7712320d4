package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.data.NoiseVolume;
import com.google.gson.Gson;

/**
 * Passes the noise-device volume reply to a Handler. Gson parses the body into a NoiseVolume, and
 * when its rspCode equals AppConstants.rspOk that object is sent as noiseVolumeOk's obj. A
 * different code or a request failure sends an empty noiseVolumeFailed, so the receiver must
 * handle both what values.
 */
final class NoiseVolumeHandler extends DefaultResponseCallback {

    final Handler handler;

    NoiseVolumeHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        NoiseVolume obj = gson.fromJson(json, NoiseVolume.class);
        if (AppConstants.rspOk == obj.getRspCode()) {
            Message msg = Message.obtain(handler, UserApi.noiseVolumeOk);
            msg.obj = obj;
            msg.sendToTarget();
        } else {
            handler.sendEmptyMessage(UserApi.noiseVolumeFailed);
        }
    }

    @Override
    public void onFailure(String err, int code) {
        super.onFailure(err, code);
        handler.sendEmptyMessage(UserApi.noiseVolumeFailed);
    }

}
