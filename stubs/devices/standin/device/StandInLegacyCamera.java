// Stand-in for the device's camera behind android.hardware.Camera, as a Robolectric shadow; see the class comment.
package standin.device;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the device's camera behind android.hardware.Camera (the old camera API that
 * CameraActivity uses), as the CameraX stand-in (stubs/camerax) is for ScanActivity: the camera
 * "sees" the image file named by the system property standin.camera.image, and a picture taken
 * hands the JPEG callback that image as a JPEG, as a phone camera does. With no property or no
 * readable file the picture is empty (zero bytes). Preview, focus and parameters stay Robolectric's
 * ShadowCamera. Tests that take a picture name it in {@code @Config(shadows = StandInLegacyCamera.class)}.
 */
@Implements(Camera.class)
public class StandInLegacyCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (raw != null) raw.onPictureTaken(null, camera);
        if (jpeg != null) jpeg.onPictureTaken(picture(), camera);
    }

    private static byte[] picture() {
        String path = System.getProperty("standin.camera.image");
        if (path == null || !new File(path).isFile()) return new byte[0];
        try {
            BufferedImage seen = ImageIO.read(new File(path));
            if (seen == null) return new byte[0];
            BufferedImage rgb = new BufferedImage(seen.getWidth(), seen.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(seen, 0, 0, null);
            ByteArrayOutputStream jpegBytes = new ByteArrayOutputStream();
            ImageIO.write(rgb, "jpg", jpegBytes);
            return jpegBytes.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
