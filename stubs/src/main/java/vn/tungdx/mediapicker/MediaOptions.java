// Stand-in for tungdx's android-media-picker MediaOptions: the picker here lists photos only and neither
// crops nor records, so the builder's settings are accepted and not used.
package vn.tungdx.mediapicker;

public class MediaOptions {
    public static MediaOptions createDefault() {
        return new MediaOptions();
    }

    public static class Builder {
        public Builder setIsCropped(boolean isCropped) {
            return this;
        }

        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        public Builder selectVideo() {
            return this;
        }

        public Builder canSelectMultiVideo(boolean canSelectMulti) {
            return this;
        }

        public Builder canSelectMultiPhoto(boolean canSelectMulti) {
            return this;
        }

        public Builder canSelectBothPhotoVideo() {
            return this;
        }

        public Builder setMaxVideoDuration(int maxDuration) {
            return this;
        }

        public Builder setMinVideoDuration(int minDuration) {
            return this;
        }

        public Builder setShowWarningBeforeRecordVideo(boolean showWarning) {
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions();
        }
    }
}
