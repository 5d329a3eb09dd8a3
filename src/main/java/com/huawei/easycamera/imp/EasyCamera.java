/*
 * Wraps a CameraX camera whose use cases are bound to this object's own LifecycleRegistry rather
 * than to the host, so opening and closing follow both the host lifecycle and an active flag.
 * bindCamera merges the caller's use cases with the stored previews, capture and analyzers,
 * attaches a device state callback, binds them, and completes cameraFuture with the bound camera.
 * getCameraFuture instead waits for the device to report opened, through setters queued in
 * pendingOpens and completed by CameraStateCallback. Closing clears the capture request options
 * and stores that work in the shared pendingCloses map; the next open waits for it, with a
 * two-second delayed open as a fallback.
 */
package com.huawei.easycamera.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.huawei.easycamera.camerax.MutableConfigOps;
import com.huawei.easycamera.future.FutureTransformer;
import com.huawei.easycamera.interfaces.core.IEasyCamera;
import com.huawei.easycamera.interfaces.futures.InstanceFuture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import unnamed.CompositeStateCallback;
import unnamed.EasyCameraLogger;
import unnamed.EasyCameraPreconditions;

@SuppressLint({"UnsafeOptInUsageError", "RestrictedApi", "UnsafeExperimentalUsageError"})
public class EasyCamera implements IEasyCamera, LifecycleOwner {
    // 每个 CameraControl 上尚未完成的关闭（清除请求参数）任务
    public static final Map<CameraControl, ListenableFuture<Void>> pendingCloses = new HashMap<>();
    public final CameraSelector cameraSelector;
    public final String logTag;
    // Setters of futures returned by getCameraFuture while the device is not open; onOpened
    // completes and removes each one.
    public final List<FutureTransformer.ResultSetter<Camera>> pendingOpens = new ArrayList<>();
    // Set true by active() once cameraFuture is done and false by inActive(); trackLifecycle
    // observes it with the host owner, and each change drives onActiveChanged.
    public final MutableLiveData<Boolean> activeLiveData = new MutableLiveData<>();
    public final List<ImageAnalysis> analyzers = new ArrayList<>();
    public final List<Preview> previews = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    // String form of the arguments of the last active() call, prefixed to the device callback
    // logs.
    public String activeTag = "";
    public Context context;
    public LifecycleOwner lifecycleOwner;
    // The lifecycle the use cases are bound to; moving it to STARTED lets CameraX run the camera,
    // and moving it below STARTED stops it.
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    // Last state given to changeCameraLifecycle; it starts as null, so the first call is never
    // skipped as a repeat.
    public State cameraState;
    public Camera camera;
    // Written by the device state callback and read by getCameraFuture.
    public volatile boolean cameraOpened;
    // Last host state seen by onOwnerStateChanged; onActiveChanged checks against it.
    public State ownerState = State.INITIALIZED;
    public boolean lifecycleTracked;
    public UseCase imageCapture;
    // fromResolver runs the resolver synchronously, so cameraSetter is assigned while this field
    // is initialized. Only the first bind completes this future: the setter clears itself then, so
    // setResult returns false on later binds and this future keeps the first Camera.
    public ListenableFuture<Camera> cameraFuture = FutureTransformer.fromResolver(new FutureTransformer.Resolver<Camera>() {
        @Override
        @Nullable
        public String attachResultSetter(@NonNull FutureTransformer.ResultSetter<Camera> setter) {
            EasyCamera.this.cameraSetter = setter;
            return null;
        }
    });
    // Must stay without an initializer: one would run after the cameraFuture initializer above and
    // overwrite the setter it stored with null.
    public FutureTransformer.ResultSetter<Camera> cameraSetter;
    // Whether the last STARTED or CREATED request was STARTED; changeCameraLifecycle opens or
    // closes only when this flips.
    public boolean cameraStarted;
    // Use cases of the latest bind, unbound from the provider before the next bind.
    public UseCase[] boundUseCases;

    public EasyCamera(Context context, LifecycleOwner lifecycleOwner, CameraSelector cameraSelector) {
        this.context = context;
        this.cameraSelector = cameraSelector;
        this.lifecycleOwner = lifecycleOwner;
        this.logTag = "EasyCamera[" + this.hashCode() +"]," + "context" + "[" + String.valueOf(context.hashCode()) + "]," + "lifecycleOwner" + "[" + String.valueOf(lifecycleOwner.hashCode()) + "]";
        // Lets onHostEvent drop the context and owner when the host is destroyed, after which
        // bindCamera returns null.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            this.onHostEvent(owner, event);
        });
    }

    // Ignores its argument and maps any completed value to null for the Void results.
    public static Void toVoid(ListenableFuture future) {
        return null;
    }

    public final ListenableFuture setCaptureOptionsOn(CaptureRequestOptions options,Camera camera)
            throws Exception{
        EasyCameraLogger.debug(logTag,"setCaptureOptions: " +options.getConfig().listOptions());
        // A null camera becomes a failed future instead of a NullPointerException inside the
        // chain.
        if (camera==null) {
            return Futures.immediateFailedFuture(new IllegalStateException("camera is null"));
        }
        // Setting replaces the options previously set through Camera2CameraControl, whereas the
        // add methods below merge with them.
        return Camera2CameraControl.from(camera.getCameraControl()).setCaptureRequestOptions(options);
    }

    public static CameraCharacteristics extractCharacteristics(Camera camera) {
        return Camera2CameraInfo.extractCameraCharacteristics(camera.getCameraInfo());
    }

    public static String extractCameraId(Camera camera) {
        return Camera2CameraInfo.from(camera.getCameraInfo()).getCameraId();
    }

    public static Integer extractLensFacing(Camera camera) {
        return extractCharacteristics(camera).get(CameraCharacteristics.LENS_FACING);
    }

    public static ListenableFuture setCaptureOption(CaptureRequest.Key key, Object value, Camera camera) {
        return Camera2CameraControl.from(camera.getCameraControl()).setCaptureRequestOptions(new CaptureRequestOptions.Builder().setCaptureRequestOption(key, value).build());
    }

    @Override
    public <ValueT> InstanceFuture<Void> setCaptureOptions(@NonNull CaptureRequest.Key<ValueT> key, @NonNull ValueT value) {
        // Chains on cameraFuture, so it runs after bind rather than after device open. Because it
        // uses transform, toVoid drops the inner request's future: the returned future completes
        // once the camera is known and does not wait for the request.
        ListenableFuture<ListenableFuture> future = Futures.transform(this.cameraFuture, camera -> EasyCamera.setCaptureOption(key, value, camera), CameraXExecutors.directExecutor());
        return new InstanceFuture(Futures.transform(future, clModel -> EasyCamera.toVoid(clModel), CameraXExecutors.directExecutor()));
    }

    @Override
    public <ValueT> InstanceFuture<Void> addCaptureOptions(@NonNull CaptureRequest.Key<ValueT> key, @NonNull ValueT value) {
        ListenableFuture<Camera> cameraFuture = this.getCameraFuture();
        // transformAsync makes the returned future follow the request's own future, which starts
        // only after the device has opened.
        ListenableFuture future = Futures.transformAsync(cameraFuture, ignore -> {
            return this.addCaptureOptionOn(key, value, ignore);
        }, CameraXExecutors.directExecutor());
        return new InstanceFuture(future);
    }

    public final <ValueT> ListenableFuture<Void> addCaptureOptionOn(@NonNull CaptureRequest.Key<ValueT> key, @NonNull ValueT value, Camera ignore)
            throws Exception {
        EasyCameraLogger.debug(this.logTag, "addCaptureOptions key: " + key.getName() + ",value=" + value);
        if (ignore == null) {
            return Futures.immediateFailedFuture(new IllegalStateException("camera is null"));
        } else {
            return  Camera2CameraControl.from(ignore.getCameraControl()).addCaptureRequestOptions(new CaptureRequestOptions.Builder().setCaptureRequestOption(key, value).build());
        }
    }

    @Override
    public InstanceFuture<Void> addCaptureOptions(@NonNull CaptureRequestOptions options) {
        ListenableFuture<Camera> cameraFuture = this.getCameraFuture();
        ListenableFuture future = Futures.transformAsync(cameraFuture, ignore -> {
            return this.addCaptureOptionsOn(options, ignore);
        }, CameraXExecutors.directExecutor());
        return new InstanceFuture(future);
    }


    public final ListenableFuture addCaptureOptionsOn(CaptureRequestOptions options,Camera camera)
            throws Exception{
        EasyCameraLogger.debug(logTag,"addCaptureOptions options: " +options.getConfig().listOptions());
        if (camera==null) {
            return Futures.immediateFailedFuture(new IllegalStateException("camera is null"));
        }
        return Camera2CameraControl.from(camera.getCameraControl()).addCaptureRequestOptions(options);
    }

    @Override
    public InstanceFuture<Void> setCaptureOptions(@NonNull CaptureRequestOptions options) {
        ListenableFuture<Camera> cameraFuture = this.getCameraFuture();
        ListenableFuture future = Futures.transformAsync(cameraFuture, ignore -> {
            return this.setCaptureOptionsOn(options, ignore);
        }, CameraXExecutors.directExecutor());
        return new InstanceFuture(future);
    }

    @Override
    public void active(Object... tag) {
        // With no arguments the tag becomes "[]".
        this.activeTag = Arrays.toString(tag);
        EasyCameraLogger.debug(logTag,activeTag + " camera active");
        // The listener runs on the main thread whether cameraFuture succeeded or failed, and only
        // then marks the camera active.
        this.cameraFuture.addListener(() -> EasyCamera.this.notifyActive(), CameraXExecutors.mainThreadExecutor());
    }

    @Override
    public void inActive(Object... tag) {
        EasyCameraLogger.debug(logTag,Arrays.toString(tag) + " camera inActive");
        // LiveData.setValue may only be called on the main thread; elsewhere postValue queues the
        // update.
        if (Looper.getMainLooper().isCurrentThread()) {
            this.activeLiveData.setValue(false);
        } else {
            this.activeLiveData.postValue(false);
        }
    }

    public final ListenableFuture<Camera> getCameraFuture() {
        // Once the device has reported opened, the current camera is returned at once; otherwise a
        // new future is queued through registerOpen and completed by the next onOpened.
        return this.cameraOpened ? Futures.immediateFuture(this.camera) : FutureTransformer.fromResolver(setter -> {
            return this.registerOpen(setter);
        });
    }

    public static Camera cameraOf(EasyCamera easyCamera) {
        return easyCamera.camera;
    }

    // 在首个用例的配置中挂上相机设备状态回调，用于感知相机打开与关闭
    public final boolean registerOpenList(List<UseCase> useCases) {
        // Only the first use case is changed; with no use cases, or no mutable config, nothing is
        // attached and false is returned after logging.
        if (!useCases.isEmpty()) {
            UseCase tm = useCases.get(0);
            // An existing device callback on the first use case is passed along with ours to
            // CompositeStateCallback instead of being replaced.
            CameraDevice.StateCallback sessionStateCallback = tm.getCurrentConfig().retrieveOption(Camera2ImplConfig.DEVICE_STATE_CALLBACK_OPTION, null);

            MutableConfigOps ops = MutableConfigOps.fromConfig(tm.getCurrentConfig().getConfig());
            EasyCameraLogger.info(logTag,"MutableConfigOps create success: " + (ops != null));
            if (ops != null) {
                CameraDevice.StateCallback callback = null;
                if (sessionStateCallback == null) {
                    callback = new EasyCamera.CameraStateCallback(this);
                } else {
                    callback = new CompositeStateCallback(new CameraDevice.StateCallback[]{sessionStateCallback, new CameraStateCallback(this)});
                }

                // Written into the first use case's config before bindToLifecycle runs, so the
                // callback is in place when the device opens.
                ops.insertOption(Camera2ImplConfig.DEVICE_STATE_CALLBACK_OPTION, callback);
                return true;
            }
        }

        EasyCameraPreconditions.logException("addOpenListener failed!", new IllegalStateException("listener not bind!"));
        return false;
    }

    public final InstanceFuture<Void> bindCamera(UseCase[] useCases) {
        if (this.context == null) {
            // Once the host is destroyed the context is null, and callers get null instead of a
            // future.
            return null;
        } else {
            EasyCameraLogger.debug("EasyCamera", "bindCamera " + this.lifecycleOwner + "," + Arrays.toString(useCases));
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this.context);
            // Runs on the main thread once the provider is ready.
            ListenableFuture<Void> bindFuture = Futures.transform(cameraProviderFuture, cameraProvider -> {
                try {
                    if (this.boundUseCases != null){
                        // The previous set is unbound first, so use cases removed since then do
                        // not stay bound.
                        cameraProvider.unbind(this.boundUseCases);
                    }
                    this.boundUseCases = this.mergeUseCases(useCases);
                    this.registerOpenList(Arrays.asList(this.boundUseCases));
                    // Bound to this object's lifecycle rather than the host's, so the camera runs
                    // only after changeCameraLifecycle moves the registry to STARTED.
                    this.camera = cameraProvider.bindToLifecycle(this, this.cameraSelector, this.boundUseCases);
                    // Takes effect on the first bind only; see cameraFuture.
                    this.cameraSetter.setResult(this.camera);
                    EasyCameraLogger.debug(logTag,"trackedLifecycle: " + this.lifecycleTracked);
                    // Host tracking starts once, after the first successful bind, and is not added
                    // again on a rebind.
                    if (!this.lifecycleTracked && this.lifecycleOwner != null) {
                        this.lifecycleTracked = true;
                        this.trackLifecycle(this.lifecycleOwner);
                    }else{
                        EasyCameraLogger.info(logTag,"addLifeCycleTracker " );
                    }
                } catch (Exception e) {
                    EasyCameraLogger.errorWithThrowable(logTag, "bind failed: ", e);
                    // Fails cameraFuture only if it is still pending; the rethrow makes the
                    // returned future fail too.
                    this.cameraSetter.setException(e);
                    throw new RuntimeException(e);
                }
                return null;
            }, CameraXExecutors.mainThreadExecutor());
            return new InstanceFuture(bindFuture);
        }
    }

    @NonNull
    public final UseCase[] mergeUseCases(UseCase[] useCases) {
        List<UseCase> list = new ArrayList<>();
        if (useCases != null) {
            list.addAll(Arrays.stream(useCases).filter(Objects::nonNull).collect(Collectors.toList()));
        }
        list.addAll( this.previews);
        if (this.imageCapture!=null) {
            list.add(this.imageCapture);
        }
        list.addAll(this.analyzers);
        return  list.toArray(new UseCase[0]);
    }

    @Override
    public InstanceFuture<String> getCameraId() {
        // Uses cameraFuture, so it resolves after the first bind without waiting for the device to
        // open; getCameraControl below waits for the open instead.
        return new InstanceFuture(Futures.transform(this.cameraFuture, camera -> extractCameraId(camera), CameraXExecutors.directExecutor()));
    }

    @Override
    public InstanceFuture<CameraControl> getCameraControl() {
        return new InstanceFuture(Futures.transform(this.getCameraFuture(), Camera::getCameraControl,CameraXExecutors.directExecutor()));
    }

    @Override
    public InstanceFuture<CameraCharacteristics> getCameraCharacteristics() {
        return new InstanceFuture(Futures.transform(this.cameraFuture, camera -> extractCharacteristics(camera),CameraXExecutors.directExecutor()));
    }

    @Override
    public InstanceFuture<Integer> getLensFacing() {
        return new InstanceFuture(Futures.transform(this.cameraFuture, camera -> extractLensFacing(camera),CameraXExecutors.directExecutor()));
    }

    @Override
    public InstanceFuture<CameraInfo> getCameraInfo() {
        return new InstanceFuture(Futures.transform(this.cameraFuture, Camera::getCameraInfo, CameraXExecutors.directExecutor()));
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        // The lifecycle that bindToLifecycle observes; it is moved by changeCameraLifecycle,
        // openCameraDelayed and ensureState.
        return this.lifecycleRegistry;
    }

    public final void onHostEvent(LifecycleOwner owner, Event event) {
        if (event == Event.ON_DESTROY) {
            EasyCameraLogger.debug(logTag,"host has destroy");
            // Clearing both makes later bindCamera calls return null.
            this.context = null;
            this.lifecycleOwner = null;
        }

    }

    public final void trackLifecycle(LifecycleOwner lifecycleOwner) {
        State currentState = lifecycleOwner.getLifecycle().getCurrentState();
        // Applies the host state at once; the catch-up events the observer receives on
        // registration report that same state again and end up as repeats.
        this.onOwnerStateChanged(currentState);
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> EasyCamera.this.onOwnerLifecycleEvent(owner, event));
        // Observed with the host owner, so LiveData delivers active changes only while the host is
        // at least STARTED, and drops the observer when the host is destroyed.
        this.activeLiveData.observe(lifecycleOwner, isActive -> EasyCamera.this.onActiveChanged(isActive));
    }

    public final void onOwnerLifecycleEvent(LifecycleOwner owner, Event event) {
        Lifecycle lifecycle = owner.getLifecycle();
        State currentState = lifecycle.getCurrentState();
        this.onOwnerStateChanged(currentState);
    }

    public final void notifyActive() {
        // Must run on the main thread; active() schedules it through the main-thread executor.
        this.activeLiveData.setValue(true);
    }

    public final void onOwnerStateChanged(State ownerState) {
        this.ownerState = ownerState;
        // Example: host RESUMED with active true gives camera STARTED; host RESUMED without active
        // leaves the camera state as it is; host CREATED always gives CREATED.
        if (ownerState.isAtLeast(State.STARTED)) {
            Boolean isActiveObj = this.activeLiveData.getValue();
            if (isActiveObj!=null && isActiveObj) {
                this.changeCameraLifecycle(State.STARTED);
            }
        } else {
            this.changeCameraLifecycle(this.ownerState);
        }

    }

    public final void changeCameraLifecycle(State state) {
        EasyCameraLogger.debug(logTag,"setCameraLifecycle: " + state);
        // Repeats are skipped, so each transition schedules the delayed and immediate opens below
        // only once.
        if (this.cameraState == state) {
            return;
        }
        EasyCameraLogger.debug(logTag,"changeCameraLifecycle: "+ state + ",LifecycleOwner="+this.lifecycleOwner+",context="+this.context);

        this.cameraState = state;
        if (state == State.STARTED || state == State.CREATED) {
            boolean isLastStart = this.cameraStarted;
            this.cameraStarted = state.isAtLeast(State.STARTED);
            if (isLastStart != this.cameraStarted) {
                if (this.cameraStarted) {
                    EasyCameraLogger.debug(logTag,"about to open");
                    // Taking the pending clear removes it from the shared map, so each clear is
                    // waited on only once.
                    ListenableFuture<?> pendingClose = this.takePendingClose();
                    EasyCameraLogger.debug(logTag,"wait to close, then open?: " + !pendingClose.isDone());
                    // 先延迟打开作为兜底，上一次关闭完成后立即打开
                    this.openCameraDelayed(state, 2000);
                    // If the clear is already done, the listener runs at once on the main thread;
                    // either open path takes effect only if STARTED is still the requested state.
                    pendingClose.addListener(() -> EasyCamera.this.openCameraNow(state), CameraXExecutors.mainThreadExecutor());
                } else {
                    EasyCameraLogger.debug(logTag,"ready to close");
                    // The registry drops to CREATED first, which stops the camera, before the
                    // options clear starts.
                    this.lifecycleRegistry.setCurrentState(state);
                    if (state == State.CREATED && this.camera != null) {
                        // Clears the capture request options and stores that future, so the next
                        // open waits for it.
                        this.closeCameraInternal();
                        EasyCameraLogger.debug(logTag,"closeInternalFuture created");
                    }
                }
            } else {
                // No open or close flip, for example CREATED when the camera never started; the
                // registry just follows.
                this.lifecycleRegistry.setCurrentState(state);
            }
        } else {
            // DESTROYED and INITIALIZED go straight to the registry without touching
            // cameraStarted.
            this.lifecycleRegistry.setCurrentState(state);
        }
    }

    public final void closeCameraInternal() {
        if (this.camera != null) {
            // pendingCloses is static, so instances sharing a CameraControl share one entry.
            ListenableFuture<Void> closeFuture = pendingCloses.get(this.camera.getCameraControl());
            // An unfinished clear is reused rather than starting a second one.
            if (closeFuture == null || closeFuture.isDone()) {
                closeFuture = Camera2CameraControl.from(this.camera.getCameraControl()).clearCaptureRequestOptions();
            }

            pendingCloses.put(this.camera.getCameraControl(), closeFuture);
        }

    }

    public final void onActiveChanged(Boolean isActive) {
        if (isActive != null) {
            State state;
            if (isActive) {
                // Active opens the camera only once the host is at least CREATED.
                if (this.ownerState.isAtLeast(State.CREATED)) {
                    state = State.STARTED;
                    this.changeCameraLifecycle(state);
                }
            } else if (this.ownerState.isAtLeast(State.STARTED)) {
                state = State.CREATED;
                this.changeCameraLifecycle(state);
            }
        }

    }

    public final ListenableFuture<?> takePendingClose() {
        if (camera!=null) {
            ListenableFuture<Void> pendingClose = pendingCloses.remove(this.camera.getCameraControl());
            if (pendingClose != null) {
                return pendingClose;
            }
        }
        // With no camera or no stored clear, an already completed future lets the open run right
        // away.
        return Futures.immediateFuture(null);
    }



    public final void openCameraDelayed(final State state, int delayTime) {
        EasyCameraLogger.debug(logTag,"ready to open lastState=" + this.cameraState + ",isOpen=" + (state==this.cameraState) + ",delay=" + delayTime);
        // The registry is set directly only when the requested state is still current; otherwise
        // the main handler rechecks after the delay.
        if (delayTime <= 0 && state==this.cameraState) {
            this.lifecycleRegistry.setCurrentState(state);
        } else {
            // Example: a start followed by a stop within 2000 ms leaves cameraState at CREATED, so
            // the delayed ensureState(STARTED) does nothing.
            this.handler.postDelayed(() -> {
                EasyCamera.this.ensureState(state);
            }, delayTime);
        }

    }

    public final void openCameraNow(State state) {
        this.openCameraDelayed(state, 0);
    }

    public final void ensureState(State state) {
        // Stale requests, whose state has since been replaced, are ignored.
        if (state == this.cameraState) {
            EasyCameraLogger.info(logTag,"ensureState: " + state);
            this.lifecycleRegistry.setCurrentState(state);
        }
    }

    public final String registerOpen(FutureTransformer.ResultSetter setter) throws Exception {
        // The returned string becomes the pending future's tag, shown by its toString.
        this.pendingOpens.add(setter);
        return "cameraOpenCompleter";
    }

    @Override
    public InstanceFuture<Void> setAnalyzer(ImageAnalysis... newAnalyzers) {
        for(ImageAnalysis analyzerItem : this.analyzers) {
            // Old analyzers lose their analyzer callbacks before the list is replaced.
            analyzerItem.clearAnalyzer();
        }

        this.analyzers.clear();
        if (newAnalyzers != null) {
            this.analyzers.addAll(Arrays.stream(newAnalyzers).filter(Objects::nonNull).collect(Collectors.toList()));
        }
        // Binding with null rebinds only the stored previews, capture and analyzers.
        return this.bindCamera(null);
    }

    @Override
    public InstanceFuture<Void> setImageCapture(ImageCapture imageCapture) {
        // A null capture drops the capture use case at the next bind.
        this.imageCapture = imageCapture;
        return this.bindCamera(null);
    }

    @Override
    public InstanceFuture<Void> setOut(UseCase... useCases) {
        // Every stored use case is dropped, so exactly the given use cases are bound.
        for (Preview preview : this.previews) {
            preview.setSurfaceProvider(null);
        }
        this.previews.clear();
        for (ImageAnalysis analyzerItem : this.analyzers) {
            analyzerItem.clearAnalyzer();
        }
        this.analyzers.clear();
        this.imageCapture = null;
        return this.bindCamera(useCases);
    }

    @Override
    public InstanceFuture<Void> setPreview(Preview... newPreviews) {
        for (Preview preview : this.previews) {
            // Old previews lose their surface provider before the list is replaced.
            preview.setSurfaceProvider(null);
        }
        this.previews.clear();
        if (newPreviews != null) {
            this.previews.addAll(Arrays.stream(newPreviews).filter(Objects::nonNull).collect(Collectors.toList()));
        }
        return this.bindCamera(null);
    }

    // Device callback attached by registerOpenList; it logs with the outer instance's tags and
    // updates the instance reached through cameraRef.
    public class CameraStateCallback extends CameraDevice.StateCallback {
        public WeakReference<EasyCamera> cameraRef;

        public CameraStateCallback(EasyCamera easyCamera) {
            cameraRef = new WeakReference<>(easyCamera);
        }

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            EasyCameraLogger.debug(logTag,activeTag + "onOpened camera: " + camera.hashCode());
            EasyCamera cameraInstance = this.cameraRef.get();
            if (null == cameraInstance) {
                EasyCameraLogger.debug(logTag,activeTag + "onOpened null EasyCamera");
            } else {

                // The camera is marked open before the queue is drained, so getCameraFuture calls
                // made meanwhile return the camera at once instead of queuing behind this
                // snapshot.
                cameraInstance.cameraOpened = true;
                // A copy is iterated, so entries can be removed from the real list while they are
                // being completed.
                List<FutureTransformer.ResultSetter<Camera>> pendingOpens = new ArrayList<>(cameraInstance.pendingOpens);

                Iterator<FutureTransformer.ResultSetter<Camera>> iterator = pendingOpens.iterator();

                while(iterator.hasNext()) {
                    FutureTransformer.ResultSetter<Camera> openFuture = iterator.next();

                    // Completes with the camera field set by bindCamera, not with the CameraDevice
                    // passed here.
                    openFuture.setResult(cameraOf(cameraInstance));
                    cameraInstance.pendingOpens.remove(openFuture);
                }

            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
           // Only logged; pending open futures stay pending.
           EasyCameraLogger.error(logTag,activeTag + "onError,device: " + camera + " ,error: " + error);
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            EasyCameraLogger.debug(logTag,activeTag + "onDisconnected: " + camera);

        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            EasyCamera cameraInstance = this.cameraRef.get();
            if (cameraInstance != null) {
                // Later getCameraFuture calls wait for the next onOpened.
                cameraInstance.cameraOpened = false;
            }

            EasyCameraLogger.debug(logTag,activeTag + "onClosed camera:" + camera.hashCode());
        }
    }
}
