package app.filebrowser;

import android.content.Intent;

import com.quadevio.sdcardfilemanager.service.ForegroundService;

import actions.NoArgAction;

public final class ServiceStartAction implements NoArgAction {
    public final MusicDialog fragment;

    public ServiceStartAction(MusicDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.binding.startRecord.performClick();
        Intent intent = new Intent(fragment.activity, ForegroundService.class);
        fragment.activity.startService(intent);
        return null;
    }
}
