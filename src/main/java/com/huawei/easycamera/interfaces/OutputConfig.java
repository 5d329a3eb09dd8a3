/*
 * Holds output image settings for a camera use case as a CameraX options bundle, which callers
 * read back through the ImageOutputConfig interface. The nested Builder writes each setter's value
 * under the matching ImageOutputConfig option key into one mutable bundle. build wraps that same
 * bundle, so builder calls made later still show in a config that was already built. The two
 * Camera2 callback methods also write into that bundle, through Camera2Interop. mergeInto copies
 * every option of one config into a mutable target, such as another builder's config.
 */
package com.huawei.easycamera.interfaces;

import android.annotation.SuppressLint;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.camera2.interop.ExperimentalCamera2Interop;
import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import unnamed.EasyCameraPreconditions;

@SuppressLint("RestrictedApi")
public class OutputConfig implements ImageOutputConfig {

    /**
     * Backing store that getConfig returns; the ImageOutputConfig default getters read their
     * options from it.
     */
    public final OptionsBundle options;

    public OutputConfig(OptionsBundle options) {
        this.options = options;
    }

    @NonNull
    @Override
    public Config getConfig() {
        return options;
    }

    /**
     * Copies each option of cfg into target and returns target, so calls can chain. A null cfg
     * returns target untouched, and the copy runs only when the precondition check on target
     * passes. If inserting an option throws, the exception is logged and that option is skipped,
     * so the remaining options are still copied.
     */
    @SuppressWarnings("unchecked")
    public static <T extends MutableConfig>
    T mergeInto(final ImageOutputConfig cfg, T target) {
        if (Objects.isNull(cfg)) {
            return target;
        }
        if (EasyCameraPreconditions.checkNotNull("mergeInto", target)) {
            Set<Config.Option<?>> cfgOptions = cfg.listOptions();
            for (Config.Option option : cfgOptions) {
                try {
                    // The raw cast is needed because the wildcard set loses each option's value
                    // type, and the value comes back from retrieveOption typed as the option's own
                    // type.
                    target.insertOption((Config.Option<Object>) option, cfg.retrieveOption(option));
                } catch (Exception e) {
                    EasyCameraPreconditions.logException("insert failed", e);
                }
            }
        }
        return target;
    }

    public static class Builder implements ImageOutputConfig.Builder<Builder>,
            ExtendableBuilder<OutputConfig> {
        public final MutableOptionsBundle options;

        /**
         * Starts from an empty mutable bundle.
         */
        public Builder() {
            this(MutableOptionsBundle.create());
        }

        /**
         * Adopts the given bundle, so any options already in it are kept and new ones are added to
         * it.
         */
        public Builder(MutableOptionsBundle options) {
            this.options = options;
        }

        @NonNull
        @Override
        public MutableConfig getMutableConfig() {
            return options;
        }

        @Override
        public OutputConfig build() {
            // Passes the builder's own bundle rather than a copy, so the built config and this
            // builder share state.
            return new OutputConfig(options);
        }

        @NonNull
        @Override
        public Builder setTargetResolution(@NonNull Size resolution) {
            // Each setter writes one option key into the shared bundle and returns this so calls
            // chain.
            options.insertOption(OPTION_TARGET_RESOLUTION, resolution);
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetRotation(int rotation) {
            options.insertOption(OPTION_TARGET_ROTATION, rotation);
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetAspectRatio(int aspectRatio) {
            // The int is stored as given; no check against any set of ratio constants is made
            // here.
            options.insertOption(OPTION_TARGET_ASPECT_RATIO, aspectRatio);
            return this;
        }

        @NonNull
        @Override
        public Builder setDefaultResolution(@NonNull Size resolution) {
            options.insertOption(OPTION_DEFAULT_RESOLUTION, resolution);
            return this;
        }

        @NonNull
        @Override
        public Builder setMaxResolution(@NonNull Size resolution) {
            options.insertOption(OPTION_MAX_RESOLUTION, resolution);
            return this;
        }

        @NonNull
        @Override
        public Builder setSupportedResolutions(
                @NonNull List<Pair<Integer, Size[]>> resolutions) {
            options.insertOption(OPTION_SUPPORTED_RESOLUTIONS, resolutions);
            return this;
        }

        @NonNull
        @Override
        public Builder setMirrorMode(int mirrorMode) {
            options.insertOption(OPTION_MIRROR_MODE, mirrorMode);
            return this;
        }

        @NonNull
        @Override
        public Builder setCustomOrderedResolutions(@NonNull List<Size> resolutions) {
            options.insertOption(OPTION_CUSTOM_ORDERED_RESOLUTIONS, resolutions);
            return this;
        }

        @NonNull
        @Override
        public Builder setResolutionSelector(@NonNull ResolutionSelector resolutionSelector) {
            options.insertOption(OPTION_RESOLUTION_SELECTOR, resolutionSelector);
            return this;
        }

        /**
         * 设备状态回调设置
         * @param callback 设备状态回调
         * @return 构造器
         */
        @OptIn(markerClass = ExperimentalCamera2Interop.class)
        public Builder withDeviceStateCallback(
                CameraDevice.StateCallback callback) {
            // The Extender writes the callback as a Camera2 option into this builder's mutable
            // config, which it reaches through ExtendableBuilder, so the callback travels with the
            // built OutputConfig.
            new Camera2Interop.Extender<>(this).setDeviceStateCallback(callback);
            return this;
        }

        @OptIn(markerClass = ExperimentalCamera2Interop.class)
        public Builder withSessionCaptureCallback(
                @NonNull CameraCaptureSession.CaptureCallback sessionCaptureCallback) {
            // Follows the same path as the device state callback and is stored in this builder's
            // bundle under the Camera2 session capture callback option.
            new Camera2Interop.Extender<>(this).setSessionCaptureCallback(sessionCaptureCallback);
            return this;
        }
    }
}
