/*
 * Exposes a native face-detection library through static companion functions. The shared library
 * is loaded once, from soPath when set or else by the name in tagName. The model is then
 * initialised from an explicit path, or from model files that ModelFiles.prepare places under an
 * external files directory; both routes end in initializationNative with a mode picked from
 * SdkConfig. Only the five-argument initialize, and initWithModelPath and initWithCallback that
 * call it, set the initialized flag. detectFromYuv and detectFromRgb require that flag before they
 * run native detection and parse its bytes with FaceResultParser, and the release functions clear
 * it.
 */
package com.jd.aibdp.jface

import android.content.Context
import android.text.TextUtils
import com.jd.aibdp.jface.bean.FaceResult
import com.jd.aibdp.jface.loader.SoLoader
import kotlin.jvm.JvmStatic
import unnamed.FaceResultParser
import unnamed.LogUtil
import unnamed.ModelFiles
import unnamed.SdkConfig

/**
 * JFace 人脸检测算法的初始化、检测与释放
 */
class JFace private constructor() {

    companion object {

        /** 初始化成功后返回状态码 */
        private var successCode: Int = 1

        /** 初始化失败后返回状态码 */
        private val errorCode: Int = 0

        /** 是否已初始化成功 */
        @JvmStatic
        @get:JvmName("isInitialized")
        var initialized: Boolean = false

        /** 加载so库状态，防止多次加载 */
        private var modelLoaded = false

        /**
         * When non-null, the library is loaded from this path instead of by tagName; it has to be
         * set before the first successful load, because later loads are skipped once modelLoaded
         * is true.
         */
        private var soPath: String? = null

        fun getSoPath(): String? = soPath

        fun setSoPath(path: String?) {
            soPath = path
        }

        /** 只加载动态库，不初始化模型 */
        fun loadNativeLibrary() {
            // A failed attempt leaves modelLoaded false, so the next call tries to load again.
            if (modelLoaded) {
                return
            }
            // The fallback to loading by tagName applies when soPath is null.
            modelLoaded = soPath?.let { SoLoader.load(SoLoader.Companion.ByPath(it)) }
                ?: SoLoader.load(SoLoader.Companion.ByName(tagName))
        }

        fun initWithModelPath(modelPath: String, callback: InitCallback? = null) = initialize(false, null, null, modelPath, callback)

        /**
         * Calls initFromContext directly, so it skips the library load check and never sets
         * initialized, which leaves detectFromYuv and detectFromRgb returning null.
         */
        fun initWithContextDirs(context: Context?, dirNameInFiles: String?, dirNameInCache: String?): Int {
            return initFromContext(context, dirNameInFiles, dirNameInCache)
        }

        /**
         * Also bypasses the library check and the initialized flag; an empty path returns
         * errorCode.
         */
        fun initFromModel(modelPath: String?): Int {
            return initFromModelPath(modelPath)
        }

        /**
         * Passes the mode straight to native init with no SdkConfig lookup and no flag update.
         */
        fun initModelFile(modelName: String, mode: Int): Int {
            return initializationNative(modelName, mode)
        }

        /**
         * Like the other raw detect calls, runs without checking initialized and returns the
         * native bytes unparsed.
         */
        fun detectYuvData(byteArray: ByteArray, width: Int, height: Int, stride: Int, rotate: Int): ByteArray {
            return detectYuvRaw(byteArray, width, height, stride, rotate)
        }

        fun detectRgbData(byteArray: ByteArray, width: Int, height: Int): ByteArray {
            return detectFaceRGBNative(byteArray, width, height)
        }

        /**
         * Calls native destroy even when nothing was initialised, unlike releaseIfInitialized.
         */
        fun destroyFaceResources() {
            destroyFace()
            initialized = false
        }

        /**
         * Like release() and destroyFaceResources(), this clears the initialized flag, so a
         * later initialize runs the native init again.
         */
        fun releaseIfInitialized() {
            if (initialized) {
                destroyFace()
                initialized = false
            }
        }

        /**
         * Picks native mode 1 when SdkConfig.useAlternateMode() is true, else 0; initFromContext
         * passes its target directory here as the path.
         */
        fun initFromPath(modelPath: String): Int {
            return initializationNative(modelPath, if (SdkConfig.useAlternateMode()) 1 else 0)
        }

        /**
         * 初始化模型；callback 非空时在子线程中执行并立即返回 0
         * @param fromContext 为 true 时从 context 的外部文件目录加载模型，否则使用 modelPath
         * @param dirNameInFiles 模型目录名，为空时使用默认目录名
         * @param modelPath 模型文件路径
         */
        fun initialize(fromContext: Boolean = false, context: Context? = null, dirNameInFiles: String? = null, modelPath: String? = null, callback: InitCallback? = null): Int {
            // 加载动态库
            if (!modelLoaded) {
                // Same load-once rule as loadNativeLibrary, so initialize works without a prior
                // loadNativeLibrary call.
                modelLoaded = soPath?.let { SoLoader.load(SoLoader.Companion.ByPath(it)) }
                    ?: SoLoader.load(SoLoader.Companion.ByName(tagName))
            }
            if (callback != null) {
                // With a callback, the flag check, the init and the callback all run on this new
                // thread, not on the caller's thread.
                Thread {
                    // 避免重复初始化
                    if (initialized) {
                        callback.onSuccess()
                        return@Thread
                    }

                    // 动态库未加载成功
                    if (!modelLoaded) {
                        Exception()
                        callback.onError(errorCode)
                        return@Thread
                    }

                    val initCode: Int
                    // 从 context 目录或模型路径初始化
                    initCode = if (fromContext) {
                        if (context != null) {
                            initFromContext(context, dirNameInFiles, null)
                        } else {
                            // A missing context throws here on the worker thread, so neither
                            // callback method is called.
                            throw NullPointerException()
                        }
                    } else {
                        initFromModelPath(modelPath)
                    }
                    if (initCode == successCode) {
                        initialized = true
                        LogUtil.info(nativeVersion, "JFace init succeed.")
                        callback.onSuccess()
                    } else {
                        LogUtil.info(nativeVersion, "JFace init failed , code：$initCode")
                        Exception()
                        callback.onError(errorCode)
                    }
                }.start()
                // This 0 equals errorCode, so async callers have to wait for the callback instead
                // of reading the return value.
                return 0
            } else {
                // 避免重复初始化
                if (initialized) {
                    // A repeat synchronous call after success returns 1 without touching native
                    // code.
                    return successCode
                }

                // 动态库未加载成功
                if (!modelLoaded) {
                    return errorCode
                }

                val initCode: Int
                // 从 context 目录或模型路径初始化
                initCode = if (fromContext) {
                    if (context != null) {
                        initFromContext(context, dirNameInFiles, null)
                    } else {
                        throw NullPointerException()
                    }
                } else {
                    initFromModelPath(modelPath)
                }
                if (initCode == successCode) {
                    initialized = true
                    LogUtil.info(nativeVersion, "JFace init succeed.")
                } else {
                    LogUtil.info(nativeVersion, "JFace init failed , code：$initCode")
                }
                // Returns the raw native code, so any value other than 1 means failure, not only
                // 0.
                return initCode
            }
        }

        /**
         * Fixed at companion init from SdkConfig.versionTag() and passed as the first argument of
         * every LogUtil call here.
         */
        private val nativeVersion: String

        /**
         * Names both the external files subdirectory and the default model directory name passed
         * to ModelFiles.prepare.
         */
        private var cacheDirName = "facetrace"

        private var tagName = "JFace"

        init {
            nativeVersion = SdkConfig.versionTag()
        }

        /**
         * Always initialises from context; modelPath is forwarded but unused on that branch.
         */
        fun initWithCallback(context: Context, dirNameInFiles: String?, modelPath: String? = null, callback: InitCallback? = null): Int {
            return initialize(true, context, dirNameInFiles, modelPath, callback)
        }

        /**
         * Example: initWithContextDirs(ctx, null, null) resolves record to the absolute path of
         * getExternalFilesDir("facetrace"), calls ModelFiles.prepare(ctx, "facetrace", record)
         * and, unless that returns -1, runs native init on that directory.
         */
        private fun initFromContext(context: Context?, modelDirname: String?, modelDirnameInCache: String?): Int {
            // 默认为应用外部文件目录下的 cacheDirName 目录
            var record = modelDirnameInCache ?: context?.getExternalFilesDir(cacheDirName)?.absolutePath
            // A null external directory or an empty override yields errorCode without calling
            // prepare; a null context with a non-null modelDirnameInCache throws
            // NullPointerException at prepare.
            if (!record.isNullOrEmpty()) {
                // 返回 -1 表示模型文件准备失败
                val copyCode = ModelFiles.prepare(
                    context ?: throw NullPointerException(), modelDirname ?: cacheDirName, record
                )
                if (copyCode != -1) {
                    // 加载模型
                    return initFromPath(record)
                } else {
                    return errorCode
                }
            }
            return errorCode
        }

        private fun initFromModelPath(modelPath: String?): Int {
            // TextUtils.isEmpty covers both null and empty, so the !! below never sees null.
            if (TextUtils.isEmpty(modelPath)) {
                LogUtil.warn(nativeVersion, "JFace model file empty.please check it~")
                return errorCode
            }
            return initFromPath(modelPath!!)
        }

        @JvmStatic
        private external fun initializationNative(modelPath: String, mode: Int): Int

        @JvmStatic
        private external fun detectFaceRGBNative(byteArray: ByteArray, width: Int, height: Int): ByteArray

        @JvmStatic
        private external fun detectFaceYUVNative(byteArray: ByteArray, width: Int, height: Int, stride: Int, rotate: Int): ByteArray

        @JvmStatic
        private external fun destroyFace()

        /**
         * Only runs native init; it neither loads the library nor sets initialized.
         */
        @JvmStatic
        fun initialize(modelPath: String, mode: Int = 0): Int {
            return initializationNative(modelPath, mode)
        }

        @JvmStatic
        fun release() {
            destroyFace()
            initialized = false
        }

        @JvmStatic
        fun detectYuvRaw(byteArray: ByteArray, width: Int, height: Int, stride: Int, rotate: Int): ByteArray {
            return detectFaceYUVNative(byteArray, width, height, stride, rotate)
        }

        @JvmStatic
        fun detectRgbRaw(byteArray: ByteArray, width: Int, height: Int): ByteArray {
            return detectFaceRGBNative(byteArray, width, height)
        }

        /**
         * Returns null when not initialised or when FaceResultParser yields null; otherwise the
         * result holds the input array itself and algorithmRunTime in milliseconds, covering
         * native detection plus parsing.
         */
        fun detectFromYuv(byteArray: ByteArray, width: Int, height: Int, stride: Int, rotate: Int): FaceResult? {
            if (!initialized) {
                return null
            }
            val startTime = System.currentTimeMillis()
            val detectYuvRaw = detectYuvRaw(byteArray, width, height, stride, rotate)
            val detectYuv = FaceResultParser.parse(detectYuvRaw)
            detectYuv?.faceImg = byteArray
            detectYuv?.algorithmRunTime = System.currentTimeMillis() - startTime
            return detectYuv
        }

        /**
         * Same flow as detectFromYuv for RGB input, without stride or rotation.
         */
        fun detectFromRgb(byteArray: ByteArray, width: Int, height: Int): FaceResult? {
            if (!initialized) {
                return null
            }
            val startTime = System.currentTimeMillis()
            val detectRgbRaw = detectFaceRGBNative(byteArray, width, height)
            val detectRgb = FaceResultParser.parse(detectRgbRaw)
            detectRgb?.faceImg = byteArray
            detectRgb?.algorithmRunTime = System.currentTimeMillis() - startTime
            return detectRgb
        }
    }

    /**
     * Called on the worker thread started by initialize; onError always receives errorCode.
     */
    interface InitCallback {
        fun onSuccess()
        fun onError(code: Int)
    }
}
