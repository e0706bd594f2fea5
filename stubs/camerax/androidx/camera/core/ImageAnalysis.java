// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (camera-core, not served): the use
// case that hands camera frames to an Analyzer on the analyzer's executor. With
// STRATEGY_KEEP_ONLY_LATEST the next frame comes only after the previous ImageProxy is closed.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;
    /** A frame is with the analyzer and not closed yet (read by StandInCamera). */
    volatile boolean frameInFlight;

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    synchronized Executor executor() {
        return executor;
    }

    synchronized Analyzer analyzer() {
        return analyzer;
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}
