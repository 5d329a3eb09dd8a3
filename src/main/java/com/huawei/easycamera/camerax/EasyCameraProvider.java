/*
 * Supplies a CameraX configuration whose camera factory and surface manager are the stock Camera2
 * classes, modified through reflection after construction. Building the factory gathers camera ids
 * from CameraManager plus any AddOn ids. It writes that set into the factory's available-id list
 * and its count into the state registry's limit on opened cameras. It also registers a listener
 * that, once ProcessCameraProvider resolves, swaps the lifecycle repository's active-owner deque
 * for one that always reports empty. Building the surface manager may register a RAW output size
 * and RAW stream combinations for one camera id. reflectSetValue does each field walk: it reads
 * through a chain of fields and assigns the last one.
 */
package com.huawei.easycamera.camerax;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.camera2.internal.GuaranteedConfigurationsUtil;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.internal.StreamSpecsCalculator;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;
import com.huawei.hvi.foundation.utils.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import unnamed.DeviceConfig;
import unnamed.EasyCameraLogger;
import unnamed.EasyCameraPreconditions;
import unnamed.FeatureSwitch;

@SuppressLint("RestrictedApi")
public class EasyCameraProvider implements CameraXConfig.Provider {
    private static final String TAG = "EasyCameraProvider";
    /**
     * Read once from the DeviceConfig instance when the class loads; used as the RAW camera id
     * when high-resolution RAW is switched on.
     */
    public static final String highResCameraId = DeviceConfig.getInstance().getRawCameraId();

    /**
     * Add on interface.
     *
     */
    public interface AddOn {
        /**
         * config to create camera2.
         *
         * @return list of camera id.
         */
        public List<String> getCameraId();
    }

    /**
     * Passed by getCameraXConfig; when null, only the system camera ids are used.
     */
    public AddOn addOn;

    @NonNull
    public static CameraXConfig createDefaultConfig(AddOn addOn) {
        Logger.i(TAG, "get default config");

        // CameraX calls these providers during initialization, so the factory and surface manager
        // are built then, each through the static methods below.
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, cameraThreadConfig, cameraSelector, availableCamerasLimiterTimeout,
                        cameraXConfig, streamSpecsCalculator) -> {
                    return createCameraFactory(addOn, context, cameraThreadConfig, cameraSelector,
                            availableCamerasLimiterTimeout, cameraXConfig, streamSpecsCalculator);
                }).setDeviceSurfaceManagerProvider((context, cameraManager, availableCameraIds) -> {
                    return createSurfaceManager(context, cameraManager, availableCameraIds);
                }).setUseCaseConfigFactoryProvider(Camera2UseCaseConfigFactory::new)
                .build();
    }

    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        return createDefaultConfig(addOn);
    }

    public static Set<String> getAvailableCameraIds(AddOn addOn, Context context)
            throws CameraAccessException {
        ArrayList<String> cameraIds = new ArrayList<>();

        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String[] ids = cameraManager.getCameraIdList();
        // A null list is only logged, and the add-on ids are still collected.
        if (ids == null) {
            EasyCameraLogger.error(TAG, "getCameraIdList but return null");
        } else {
            cameraIds.addAll(Arrays.asList(ids));
        }

        // getCameraId is called twice, so the null check covers only the first call's result.
        cameraIds.addAll(addOn != null && addOn.getCameraId() != null
                ? addOn.getCameraId() : Collections.emptyList());

        // Nulls and duplicates are dropped and order is not kept, e.g. system ids 0,1 plus add-on
        // ids 1,5,null give the set {0,1,5}.
        return cameraIds.stream().filter(Objects::nonNull).collect(Collectors.toSet());
    }

    /**
     * Deque that always reports itself as empty.
     */
    public static class HookArrayDeque extends ArrayDeque<Object> {
        private HookArrayDeque() {
        }

        /**
         * Only peek, size and isEmpty are overridden, so elements added by push or add are still
         * stored but never reported through these three.
         */
        @Override
        @Nullable
        public Object peek() {
            return null;
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }
    }

    public static void hookRemoveCamerasRacing(ProcessCameraProvider processCameraProvider) {
        // Reads mLifecycleCameraRepository from the provider, then assigns the hook deque to that
        // repository's mActiveLifecycleOwners.
        boolean result = reflectSetValue(processCameraProvider, new HookArrayDeque(),
                new ReflectionTarget(ProcessCameraProvider.class, "mLifecycleCameraRepository"),
                new ReflectionTarget("androidx.camera.lifecycle.LifecycleCameraRepository",
                        "mActiveLifecycleOwners"));

        EasyCameraPreconditions.checkCondition("hook2RemoveCamerasRacing", result);
    }

    public static void hookAvailableCameraIds(Camera2CameraFactory camera2CameraFactory,
                                              List<String> availableCameraIdList) {
        // The result is ignored, so a missing field goes unnoticed here, unlike in the other two
        // hooks.
        reflectSetValue(camera2CameraFactory, availableCameraIdList,
                new ReflectionTarget(Camera2CameraFactory.class, "mAvailableCameraIds"));
    }

    public static void hookRawSupport(Camera2DeviceSurfaceManager camera2DeviceSurfaceManager) {
        try {
            Logger.i(TAG, "start set support raw");
            // Returns early unless the FeatureSwitch device check passes.
            if (!FeatureSwitch.isBaliDevice()) {
                Logger.i(TAG, "only bali support raw");
                return;
            }

            Field mCameraSupportedSurfaceCombinationMapField = ReflectionUtils.getDeclaredField(
                    Camera2DeviceSurfaceManager.class, "mCameraSupportedSurfaceCombinationMap");
            Field mOutputSizesCacheField = ReflectionUtils.getDeclaredField(
                    "androidx.camera.camera2.internal.SupportedSurfaceCombination", "mOutputSizesCache");
            // Both fields are looked up before anything is changed, so a missing one aborts with
            // no modification.
            if (mCameraSupportedSurfaceCombinationMapField == null || mOutputSizesCacheField == null) {
                Logger.w(TAG, "set supported raw size failed, not found filed");
                return;
            }
            mCameraSupportedSurfaceCombinationMapField.setAccessible(true);
            Object mCameraSupportedSurfaceCombinationMap =
                    mCameraSupportedSurfaceCombinationMapField.get(camera2DeviceSurfaceManager);
            if (!(mCameraSupportedSurfaceCombinationMap instanceof Map<?, ?>)) {
                Logger.w(TAG, "not found valid surface map");
                return;
            }

            // The same switch picks both values: high-resolution mode pairs highResCameraId with
            // 8192x6144; otherwise id "3" is paired with 3264x2448.
            String supportCameraId = FeatureSwitch.isHighResolutionRaw() ? highResCameraId : "3";
            Size supportRawSize =
                    FeatureSwitch.isHighResolutionRaw() ? new Size(8192, 6144) : new Size(3264, 2448);
            // get support combination for this camera id.
            Object mCameraSupportedSurfaceCombination =
                    ((Map<?, ?>) mCameraSupportedSurfaceCombinationMap).get(supportCameraId);
            // Returns when the map has no entry for the chosen id.
            if (mCameraSupportedSurfaceCombination == null) {
                Logger.w(TAG, "can't found support surface comb");
                return;
            }
            // set raw size here. -> mOutputSizesCache.put(ImageFormat.RAW_SENSOR, allowSize);
            mOutputSizesCacheField.setAccessible(true);
            final Object mOutputSizesCache = mOutputSizesCacheField.get(
                    mCameraSupportedSurfaceCombination);

            // The cache is only typed as Object here, so put is invoked reflectively through Map;
            // the key is the boxed RAW_SENSOR format and the value is a one-element size array.
            final Method putMethod = ReflectionUtils.getDeclaredMethod(Map.class, "put",
                    new Class[] {Object.class, Object.class});
            ReflectionUtils.invoke(putMethod, mOutputSizesCache, ImageFormat.RAW_SENSOR,
                    new Size[] {supportRawSize});

            // set mIsRawSupported to true
            Field mIsRawSupportedField = ReflectionUtils.getDeclaredField(
                    "androidx.camera.camera2.internal.SupportedSurfaceCombination", "mIsRawSupported");
            // The size put above stays in place if this or a later lookup fails, so the changes
            // can be partial.
            if (mIsRawSupportedField == null) {
                Logger.i(TAG, "can't found mIsRawSupported");
                return;
            }
            mIsRawSupportedField.setAccessible(true);
            ReflectionUtils.setField(mIsRawSupportedField, mCameraSupportedSurfaceCombination, true);

            // add RAW combination to support rawCombination
            Field surfaceCombinationsField = ReflectionUtils.getDeclaredField(
                    "androidx.camera.camera2.internal.SupportedSurfaceCombination", "mSurfaceCombinations");
            if (surfaceCombinationsField == null) {
                Logger.i(TAG, "can't get mSurfaceCombinations method");
                return;
            }
            // The combinations are appended, so running this twice on the same manager adds them
            // twice.
            final List<SurfaceCombination> rawSupportedCombinationList =
                    GuaranteedConfigurationsUtil.getRAWSupportedCombinationList();
            surfaceCombinationsField.setAccessible(true);
            List<SurfaceCombination> surfaceCombinations =
                    (List<SurfaceCombination>) surfaceCombinationsField.get(mCameraSupportedSurfaceCombination);
            if ((surfaceCombinations != null) && (rawSupportedCombinationList != null)) {
                surfaceCombinations.addAll(rawSupportedCombinationList);
            }
            Logger.i(TAG, "set support raw success");
        } catch (Exception e) {
            Logger.i(TAG, "set raw size failed", e);
        }
    }

    public static void hookCameraProvider(Context context) {
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(context);
        // With the direct executor, the listener runs on the thread that completes the future, or
        // at once if it is already done.
        cameraProviderFuture.addListener(() -> {
            EasyCameraProvider.onCameraProviderReady(cameraProviderFuture);
        }, CameraXExecutors.directExecutor());
    }

    public static void hookMaxOpenedCameras(Camera2CameraFactory camera2CameraFactory,
                                            int availableCameras) {
        // Walks mCameraStateRegistry, then sets mMaxAllowedOpenedCameras; the boxed Integer is
        // unwrapped by Field.set when the field is an int.
        boolean result = reflectSetValue(camera2CameraFactory, availableCameras,
                new ReflectionTarget(Camera2CameraFactory.class, "mCameraStateRegistry"),
                new ReflectionTarget(CameraStateRegistry.class, "mMaxAllowedOpenedCameras"));
        // A false result throws IllegalArgumentException, which createCameraFactory turns into an
        // InitializationException.
        Preconditions.checkArgument(result);
    }

    public static CameraFactory createCameraFactory(AddOn addOn, Context context,
                                                    CameraThreadConfig cameraThreadConfig,
                                                    CameraSelector cameraSelector,
                                                    long availableCamerasLimiterTimeout,
                                                    CameraXConfig cameraXConfig,
                                                    StreamSpecsCalculator streamSpecsCalculator) throws
            InitializationException {
        // Built outside the try, so constructor failures propagate unwrapped.
        CameraFactory camera2CameraFactory = new Camera2CameraFactory(context, cameraThreadConfig, cameraSelector,
                availableCamerasLimiterTimeout, cameraXConfig, streamSpecsCalculator);
        try {

            // The ids are gathered first, so the limit and the list come from the same set;
            // hookCameraProvider only registers a listener here.
            Set<String> availableCameraIds = getAvailableCameraIds(addOn, context);
            hookCameraProvider(context);
            // e.g. three system ids plus one distinct add-on id allow four opened cameras.
            hookMaxOpenedCameras((Camera2CameraFactory) camera2CameraFactory, availableCameraIds.size());
            hookAvailableCameraIds((Camera2CameraFactory) camera2CameraFactory,
                    new ArrayList<>(availableCameraIds));
        } catch (Exception e) {
            Logger.e(TAG, "hook failed", e);
            throw new InitializationException(e);
        }
        return camera2CameraFactory;
    }

    public static CameraDeviceSurfaceManager createSurfaceManager(Context context,
                                                                  Object cameraManagerCompat,
                                                                  Set<String> availableCameraIds) throws
                                                                                  InitializationException {
        CameraDeviceSurfaceManager deviceSurfaceManager;
        try {
            deviceSurfaceManager = new Camera2DeviceSurfaceManager(context, cameraManagerCompat,
                    availableCameraIds);
            // hookRawSupport handles its own exceptions, so this catch mainly covers the
            // constructor.
            hookRawSupport((Camera2DeviceSurfaceManager) deviceSurfaceManager);
        } catch (Exception e) {
            EasyCameraLogger.error(TAG, "create CameraDeviceSurfaceManager.Provider failed");
            throw new InitializationException(e);
        }
        return deviceSurfaceManager;
    }

    public static void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> providerFuture) {
        try {
            // Called from the completion listener, so get returns without blocking; failures are
            // only logged.
            ProcessCameraProvider provider = providerFuture.get();
            EasyCameraProvider.hookRemoveCamerasRacing(provider);
        } catch (ExecutionException | InterruptedException e) {
            EasyCameraPreconditions.logException("hookCameraProvider", e);
        }
    }

    /**
     * One of the two constructors is used for each target: either targetClass or className is set,
     * and reflectSetValue checks targetClass first.
     */
    public static class ReflectionTarget {
        public final Class<?> targetClass;
        public final String className;
        public final String fieldName;

        public ReflectionTarget(Class<?> targetClass, String fieldName) {
            this.targetClass = targetClass;
            this.fieldName = fieldName;
            this.className = null;
        }

        public ReflectionTarget(String className, String fieldName) {
            this.targetClass = null;
            this.className = className;
            this.fieldName = fieldName;
        }
    }

    /**
     * Each target except the last reads its field from the current object, and that value becomes
     * the object for the next step; the last target receives value. With two targets this does
     * object.first.second = value.
     */
    public static <S, T> boolean reflectSetValue(@Nullable S object, T value,
                                                ReflectionTarget... targets) {
        if (targets == null || targets.length == 0) {
            EasyCameraLogger.error(TAG, "reflectHookValue but no nodes");
            return false;
        }

        try {
            for (ReflectionTarget target : targets) {
                final Field field;
                if (target.targetClass != null) {
                    field = ReflectionUtils.getDeclaredField(target.targetClass, target.fieldName);
                } else {
                    field = ReflectionUtils.getDeclaredField(target.className, target.fieldName);
                }

                if (field == null) {
                    // Steps before the last only read, so returning false here leaves nothing
                    // assigned.
                    return false;
                }

                field.setAccessible(true);
                // The last step is found by identity with the final array element, so every target
                // should be a distinct instance.
                if (targets[targets.length - 1] != target) {
                    object = (S) field.get(object);
                } else {
                    field.set(object, value);
                }
            }

            return true;
        } catch (Exception e) {
            // Any reflection failure, including a null object at a step, is logged and gives
            // false.
            EasyCameraPreconditions.logException("reflectHookValue", e);
        }

        return false;
    }
}
