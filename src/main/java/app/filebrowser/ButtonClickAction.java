package app.filebrowser;

import actions.NoArgAction;

public final class ButtonClickAction implements NoArgAction {
    public final MusicDialog fragment;

    public ButtonClickAction(MusicDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.binding.actionButton.performClick();
        return null;
    }
}
