/*
 * Runs a back-camera preview and single JPEG captures through camera2. onResume starts a camera
 * thread and opens the camera once the TextureView has a surface. openCamera picks the camera and
 * the sizes and makes the ImageReader; once the device opens, startPreview builds one session over
 * the preview surface and the reader. takePicture sends a still request through that session, and
 * the reader's callback writes the bytes to scan.jpg and posts the path to the host. onPause
 * closes the session, device and reader, then stops the thread, so each resume starts over.
 */
package com.drabetro.acdesigntool.ui.scan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabetro.acdesigntool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The camera screen: a camera2 preview on a TextureView and a still capture of one JPEG into the
 * app's files, whose path goes to the host's OnViewEventListener; and the history control.
 */
public class Camera2BasicFragment extends Fragment implements TextureView.SurfaceTextureListener {

    /**
     * The request code that onRequestPermissionsResult matches before it retries openCamera.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * The preview stream is the largest one at most this many pixels.
     */
    private static final int MAX_PREVIEW_AREA = 1920 * 1080;

    /**
     * The hosting activity, cast in onAttach; it gets captures and history requests.
     */
    private OnViewEventListener listener;
    private TextureView textureView;
    private ImageView preview;
    private View controls;
    /**
     * The same file in the app's files directory is used for every capture, so each new photo
     * overwrites the last.
     */
    private File file;

    /**
     * These exist only between onResume and onPause. The camera, session and reader callbacks all
     * run on this thread.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;
    private Size previewSize;
    private int sensorOrientation;

    public static Camera2BasicFragment newInstance() {
        return new Camera2BasicFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (OnViewEventListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textureView = view.findViewById(R.id.texture);
        preview = view.findViewById(R.id.preview);
        controls = view.findViewById(R.id.controls);
        file = new File(getActivity().getFilesDir(), "scan.jpg");
        view.findViewById(R.id.capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        view.findViewById(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQueryHistory();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        backgroundThread = new HandlerThread("camera");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // When the screen comes back, the texture often still exists and its listener would not
        // fire again, so the camera opens at once; otherwise it waits for
        // onSurfaceTextureAvailable.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(this);
        }
    }

    @Override
    public void onPause() {
        // The camera objects are closed while their handler's thread still runs. join then waits
        // for that thread to end before the handles are cleared.
        closeCamera();
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        backgroundThread = null;
        backgroundHandler = null;
        super.onPause();
    }

    /**
     * Shows or hides the capture and history controls; with them back, the live preview returns.
     */
    public void toggleControllers(boolean on) {
        controls.setVisibility(on ? View.VISIBLE : View.GONE);
        // Only showing the controls hides the still image; hiding them leaves the image as it is.
        if (on) {
            preview.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the image file in place of the live preview.
     */
    public void openPreview(String path) {
        // decodeFile decodes at full size and gives null for an unreadable file, which leaves the
        // ImageView blank.
        preview.setImageBitmap(BitmapFactory.decodeFile(path));
        preview.setVisibility(View.VISIBLE);
    }

    private void openCamera() {
        // Without the permission it only asks and returns; the grant path calls openCamera again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // The first camera is taken and then replaced by any back-facing one, so the last
                // back camera wins. For example, ids "0" front and "1" back give "1", and a lone
                // front camera "0" gives "0".
                if (cameraId == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK)) {
                    cameraId = id;
                }
            }
            if (cameraId == null) {
                Log.e("camera", "no camera");
                return;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // With no area limit, the JPEG output is the largest size the camera offers.
            Size largest = largest(map.getOutputSizes(ImageFormat.JPEG), Long.MAX_VALUE);
            // For example, 4032x3024, 1920x1080 and 1280x720 give 1920x1080, because an area equal
            // to the cap is allowed.
            previewSize = largest(map.getOutputSizes(SurfaceTexture.class), MAX_PREVIEW_AREA);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // A missing sensor orientation counts as 0 degrees in the JPEG rotation below.
            sensorOrientation = orientation == null ? 0 : orientation;
            // The reader holds one image at a time, and saveImage closes it before the next
            // capture.
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    saveImage(reader.acquireNextImage());
                }
            }, backgroundHandler);
            // Opened asynchronously; onOpened runs on the camera thread and starts the preview
            // from there.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // Disconnect and error both close the device and clear the field.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The size of largest area among sizes that is at most maxArea pixels, else the smallest.
     */
    private static Size largest(Size[] sizes, long maxArea) {
        // The loop tracks two things at once: the biggest size within maxArea and the overall
        // smallest. For example, with maxArea 1000, the sizes 40x30 (1200) and 20x10 (200) give
        // 20x10; with only 40x30, nothing fits, so 40x30 comes back as the smallest. sizes must
        // hold at least one entry.
        Size best = null;
        Size smallest = sizes[0];
        for (Size size : sizes) {
            if (area(size) < area(smallest)) {
                smallest = size;
            }
            if (area(size) <= maxArea && (best == null || area(size) > area(best))) {
                best = size;
            }
        }
        return best != null ? best : smallest;
    }

    private static long area(Size size) {
        // The product is taken as a long, so large sizes cannot overflow an int.
        return (long) size.getWidth() * size.getHeight();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera opens only while the fragment is resumed, since only then does the background
        // thread exist; a later onResume tries again anyway.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && isResumed()) {
            openCamera();
        }
    }

    private void startPreview() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The buffer size is set before the Surface is made, so the camera streams at
            // previewSize.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // The reader's surface is part of the session, so takePicture can target it without
            // building a new session.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // The device may have closed while the session was being configured.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                            try {
                                // Repeats the preview request until the session closes, with no
                                // per-frame callback.
                                session.setRepeatingRequest(builder.build(), null, backgroundHandler);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            Log.e("camera", "preview not configured");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        // Captures are ignored until the preview session is configured.
        if (captureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            int displayDegrees = getActivity().getWindowManager().getDefaultDisplay().getRotation() * 90;
            // getRotation gives 0 to 3, which times 90 becomes degrees. For example, a sensor at
            // 90 with the display at 0 gives 90; a sensor at 90 with the display at 270 gives (90
            // - 270 + 360) % 360 = 180. Adding 360 keeps the value from going negative.
            builder.set(CaptureRequest.JPEG_ORIENTATION, (sensorOrientation - displayDegrees + 360) % 360);
            captureSession.capture(builder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the JPEG to the file on the camera thread, then hands its path to the host on the main
     * thread.
     */
    private void saveImage(Image image) {
        // A JPEG image has a single plane, and its bytes are copied out because the buffer is
        // invalid once the image is closed.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        // Closing the image frees the reader's only slot for the next capture.
        image.close();
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, the host is not told.
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The post runs later on the main thread, after the fragment may have been
                // detached.
                if (isAdded()) {
                    listener.onCaptured(file.getAbsolutePath());
                }
            }
        });
    }

    private void closeCamera() {
        if (captureSession != null) {
            // The session is closed first, then the device and then the reader, and each field is
            // cleared so a later call finds nothing to close.
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the SurfaceTexture be released along with the view.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
