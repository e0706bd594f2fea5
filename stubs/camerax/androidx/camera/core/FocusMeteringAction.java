// Stand-in for CameraX's androidx.camera.core.FocusMeteringAction (camera-core, not served): a
// request to focus (FLAG_AF) on a metering point, optionally without automatic cancelling.
package androidx.camera.core;

public final class FocusMeteringAction {

    public static final int FLAG_AF = 1;

    private final MeteringPoint point;
    private final int meteringMode;
    private final boolean autoCancel;

    private FocusMeteringAction(Builder builder) {
        this.point = builder.point;
        this.meteringMode = builder.meteringMode;
        this.autoCancel = builder.autoCancel;
    }

    public static class Builder {
        private final MeteringPoint point;
        private final int meteringMode;
        private boolean autoCancel = true;

        public Builder(MeteringPoint point, int meteringMode) {
            this.point = point;
            this.meteringMode = meteringMode;
        }

        /**
         * CameraX sets a zero auto-cancel duration here (five seconds by default); this stub keeps
         * only a flag.
         */
        public Builder disableAutoCancel() {
            this.autoCancel = false;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
