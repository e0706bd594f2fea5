// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle, not
// served): binds use cases to the stand-in camera (androidx.camera.core.StandInCamera, which
// shows the picture named by -Dstandin.camera.image) for as long as a lifecycle allows. The
// camera runs while the owner is started, pauses when it stops, and is unbound when it is
// destroyed or unbindAll() is called. Binding and unbinding happen on the main thread.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<Binding> bindings = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The process-wide provider; the camera needs no set-up, so the future is already done. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        final StandInCamera camera = new StandInCamera(Arrays.asList(useCases));
        final Binding binding = new Binding(owner, camera);
        binding.observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                camera.open();
            } else if (event == Lifecycle.Event.ON_STOP) {
                camera.close();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(binding);
            }
        };
        synchronized (bindings) {
            bindings.add(binding);
        }
        // an owner that is already started gets ON_START (camera opens) right here
        owner.getLifecycle().addObserver(binding.observer);
        return camera;
    }

    public void unbindAll() {
        List<Binding> all;
        synchronized (bindings) {
            all = new ArrayList<>(bindings);
        }
        for (Binding binding : all) {
            unbind(binding);
        }
    }

    private void unbind(Binding binding) {
        synchronized (bindings) {
            if (!bindings.remove(binding)) {
                return;
            }
        }
        binding.camera.close();
        binding.owner.getLifecycle().removeObserver(binding.observer);
    }

    private static final class Binding {
        final LifecycleOwner owner;
        final StandInCamera camera;
        LifecycleEventObserver observer;

        Binding(LifecycleOwner owner, StandInCamera camera) {
            this.owner = owner;
            this.camera = camera;
        }
    }
}
