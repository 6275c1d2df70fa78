/*
 * Runs a background service that takes Readable items from start intents and reads them aloud one
 * at a time through the subclass's prepareReadable. Each item passes a readiness check (active
 * profile, screen state, call and Bluetooth SCO), then an optional per-profile delay, then is
 * handled serially on a single scheduler. When no accepted item is left pending, audio resources
 * are released and a five-minute self-stop timer starts. A cancel intent, a missing profile or a
 * stream error resets the queue: the subscription is disposed, the processor completed and
 * replaced, the new one subscribed, and onQueueFinished is called.
 */
package services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import data.AppDataManager
import data.PreferencesStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import managers.BluetoothScoManager
import managers.ConnectionProfileManager
import managers.CrashReporter
import managers.PurchaseManager
import managers.RatingAnalytics
import managers.audiofocus.AudioFocusController
import managers.audiofocus.AudioFocusRequest2
import models.Profile
import models.Readable
import org.koin.android.ext.android.get
import receivers.VolumeReceiver
import utils.MessageTranslator
import utils.ReadableTextBuilder
import utils.SchedulerProvider
import utils.StringProvider
import utils.TopicSubscriber
import utils.UiHelper
import java.util.Collections
import java.util.concurrent.TimeUnit

abstract class ReadBaseService : Service() {

    /**
     * Stored only by the music branch of requestAudioFocus so that abandonAudioFocus can release
     * the same request later.
     */
    private var audioFocusRequest: AudioFocusRequest2<Any?>? = null
    /**
     * Replaced by each startSelfStopTimer and disposed whenever a new item is accepted, so at most
     * one five-minute countdown is live.
     */
    private var selfStopTimer: Disposable? = null
    /**
     * Items are added in the filter, on whichever thread calls onNext, and removed on the single
     * scheduler, hence the synchronized set; an equal item queued twice counts once.
     */
    private val pendingItems = Collections.synchronizedSet(HashSet<Readable>())
    protected val strings: StringProvider
            = get()
    open val profileManager: ConnectionProfileManager
            = get()
    private val bluetoothManager: BluetoothScoManager
            = get()
    protected val purchaseManager: PurchaseManager
            = get()
    private val errorReporter: CrashReporter
            = get()
    private val dataStore: AppDataManager
            = get()
    protected val preferences: PreferencesStore
            = get()
    protected val analytics: RatingAnalytics
            = get()
    protected val textProcessor: MessageTranslator
            = get()
    private val textBuilder: ReadableTextBuilder
            = get()
    private val audioFocusController: AudioFocusController
            = get()
    /**
     * Looked up again on every access rather than cached.
     */
    private val audioManager: AudioManager
        get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var queueSubscription: Disposable? = null
    /**
     * True only while cancelQueueSubscription disposes, so doOnCancel can tell a deliberate cancel
     * from an external one and skip restartReading.
     */
    @Volatile
    private var isCancellingQueue = false
    private var currentState = -1
    private var queue: FlowableProcessor<Readable> = createQueue()
    private var volumeReceiver: VolumeReceiver? = null
    private var savedVolume: Int = 0
    protected abstract val streamType: Int

    /**
     * Remember the previous item so a repeat with the same id and title can be detected; cleared
     * once the queue drains.
     */
    private var lastItemId: String? = null
    private var lastItemTitle: String? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        TopicSubscriber.subscribeInstalledTopic()
        checkPurchase()
        subscribeToQueue()
    }

    override fun onDestroy() {
        cancelQueueSubscription()
        cancelSelfStopTimer()
        stopPlayback()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { handleIntent(it) }
        // Sticky restarts deliver a null intent, which the let above ignores.
        return Service.START_STICKY
    }

    abstract fun prepareReadable(readable: Readable, isRepeatItem: Boolean): Flowable<Readable>

    open fun checkPurchase() {

        // Failures are reported and mapped to false, so the bare subscribe never receives an
        // error.
        purchaseManager.checkPurchase().onErrorReturn {
            errorReporter.logException(it)
            it.printStackTrace()
            false
        }.subscribe()
    }

    protected open fun createQueue(): FlowableProcessor<Readable> {
        Log.v("ReadBaseService", "Creating queue..")
        return PublishProcessor.create<Readable>()
    }

    private fun subscribeToQueue() {
        Log.v("ReadBaseService", "Subscribe to queue..")

        // The buffer holds items that arrive while concatMap is busy. Force-read items skip the
        // readiness check; rejected items are dropped and never enter pendingItems.
        queueSubscription = queue.onBackpressureBuffer().filter {
            Log.v("ReadBaseService", "Received item in queue..")
            val isReady = it.isForceRead || isReadyToPlay()
            if (isReady)
                pendingItems.add(it)
            isReady
        }
                .doOnNext {
                    // An accepted item means the service is busy again, so a pending self-stop is
                    // cancelled.
                    cancelSelfStopTimer()
                }
                .concatMap {
                    // The delay is read when concatMap reaches the item, and concatMap waits for
                    // each timer before the next; for example delayMillis 1500 emits the item
                    // after 1500 ms, while a missing profile gives 0 and no wait.
                    val delayForCurrentItem = activeProfile?.delayMillis ?: 0
                    if (delayForCurrentItem > 0)
                        Flowable.timer(delayForCurrentItem.toLong(), TimeUnit.MILLISECONDS).map { _ -> it }
                    else
                        Flowable.just(it)
                }
                .subscribeOn(SchedulerProvider.singleScheduler())
                .observeOn(SchedulerProvider.singleScheduler())
                .map {
                    // For example, two items with id "a" and title "b" in a row give isSameItem
                    // true for the second, if its text is non-empty; two null ids also count as
                    // equal.
                    val isSameItem = !TextUtils.isEmpty(it.text) && TextUtils.equals(lastItemId, it.id) && TextUtils.equals(lastItemTitle, it.title)
                    lastItemId = it.id
                    lastItemTitle = it.title
                    // On failure the original item is passed on
                    try {
                        // Blocking the single scheduler thread until the subclass finishes keeps
                        // items from overlapping; an error or empty result falls back to the
                        // unprepared item.
                        prepareReadable(it, isSameItem).blockingFirst()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        it
                    }
                }
                .doOnNext {
                    // Removal matches by equality, so the set drains only if the prepared item
                    // equals the queued one.
                    pendingItems.remove(it)
                    // Last pending item done: forget the repeat marker, release audio and start
                    // the countdown.
                    if (pendingItems.isEmpty()) {
                        clearLastItemValues()
                        stopPlayback()
                        startSelfStopTimer()
                    }
                }
                .doOnCancel {
                    // External disposal rebuilds the queue so later intents are still read;
                    // deliberate cancels leave that to their caller.
                    Log.d("ReadBaseService", "doOnCancel")
                    stopPlayback()
                    if (!isCancellingQueue)
                        restartReading()
                    startSelfStopTimer()
                }
                .doOnComplete {
                    Log.d("ReadBaseService", "doOnComplete")
                    stopPlayback()
                    startSelfStopTimer()
                }
                .subscribe({
                    Log.d("ReadBaseService", "Subscribe reached..")
                    stopPlayback()
                    startSelfStopTimer()
                }, {
                    stopPlayback()
                    restartReading()
                    startSelfStopTimer()
                    it.printStackTrace()
                }, {
                    stopPlayback()
                    startSelfStopTimer()
                    Log.d("ReadBaseService", "completed completed reached..")
                })
    }

    private fun clearLastItemValues() {
        lastItemId = null
        lastItemTitle = null
    }

    private fun isReadyToPlay(): Boolean {
        // With no profile the item is rejected and the whole queue is reset.
        if (activeProfile == null) {
            restartReading()
            return false
        }
        return (isAllowedByScreenState() && isAudioRouteReady())
    }

    private fun isAudioRouteReady(): Boolean {
        // During a call, reading goes ahead only while SCO routes audio to Bluetooth.
        return !UiHelper.isInCall(this) || audioManager.isBluetoothScoOn
    }

    private fun isAllowedByScreenState(): Boolean {
        // Blocked only when the screen is on and the profile ignores that state.
        return !(UiHelper.isScreenOn(this) && activeProfile?.ignoreWhenScreenOn?: true)
    }

    private fun restartReading() {
        resetQueue()
        onQueueFinished()
    }

    private fun cancelQueueSubscription() {
        // The flag is cleared in finally so a throwing dispose cannot leave later cancels treated
        // as deliberate.
        if (queueSubscription?.isDisposed == false) {
            isCancellingQueue = true
            try {
                queueSubscription?.dispose()
            } finally {
                isCancellingQueue = false
            }
        }
    }

    /**
     * Disposing first keeps the old processor's completion away from the observer and, through the
     * flag, stops doOnCancel recursing into another reset.
     */
    private fun resetQueue() {
        cancelQueueSubscription()
        queue.onComplete()
        pendingItems.clear()
        queue = createQueue()
        subscribeToQueue()
    }

    protected abstract fun onQueueFinished()

    abstract fun setStreamType(streamType: Int)

    private fun cancelSelfStopTimer() {
        selfStopTimer?.dispose()
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun startSelfStopTimer() {
        // Cancelling first ensures only one countdown runs.
        cancelSelfStopTimer()

        // Five minutes is 300000 ms; when it fires the queue is dropped and the service stops
        // itself.
        selfStopTimer = Flowable.timer(TimeUnit.MINUTES.toMillis(5), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    Log.i("ReadBaseService", "Service self stopped..")
                    cancelQueueSubscription()
                    stopSelf()
                }, ErrorLogger)
    }

    private fun stopBluetoothSco() {
        if (audioManager.isBluetoothScoOn) {
            // Undoes the communication mode and SCO started by requestAudioFocus.
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }
    }

    fun formatReadable(readable: Readable, isSameItem: Boolean): String {
        // Yields an empty string when no profile is active.
        return activeProfile?.let {
            textBuilder.buildText(readable, it, isPrivacyMode(readable), isSameItem)
        } ?: ""
    }

    fun handleIntent(intent: Intent) {
        Log.i("ReadService", "Handling intent..")
        // A readable extra takes precedence; a cancel extra is handled only without one.
        if (intent.hasExtra(readableKey)) {
            intent.getParcelableExtra<Readable>(readableKey)?.let {
                Log.v("ReadBaseService", "Add to queue")
                queue.onNext(it)
            }
        } else if (intent.hasExtra(cancelKey)) {
            restartReading()
        }
    }

    protected fun isAskToRead(readable: Readable): Boolean {
        val result = (this.activeProfile?.isAskToReadAlways?:false) || (this.activeProfile?.isAskToReadPrivacy?:false && isPrivacyMode(readable))
        Log.d("ReadBaseService", "aaaisAskToRead: $result")
        return result
    }

    fun isPrivacyMode(readable: Readable?): Boolean {
        // Private if the item is flagged, the profile manager forces it, or the active profile has
        // privacy mode on.
        val result = readable?.isPrivate == true || profileManager.isForced()  || this.activeProfile?.isPrivacyModeOn?: false
        Log.d("ReadBaseService", "aaaisPrivacyMode: $result")
        return result
    }

    open val activeProfile: Profile?
        get() = profileManager.getActiveProfile()

    fun stopPlayback() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is ignored; the instance is kept for reuse.
        volumeReceiver?.let { try { applicationContext.unregisterReceiver(it) } catch (e: IllegalArgumentException) {} }
        abandonAudioFocus()
        stopBluetoothSco()
    }

    fun registerVolumeReceiver() {
        if (volumeReceiver == null) {
            volumeReceiver = VolumeReceiver()
        }
            // The stream volume is saved before the receiver starts seeing volume-change
            // broadcasts.
            savedVolume = audioManager.getStreamVolume(streamType)
        val intentFilter = IntentFilter()
        intentFilter.priority = 999
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        applicationContext.registerReceiver(volumeReceiver, intentFilter)
    }

    fun requestAudioFocus(): Flowable<Boolean> {
        // SCO path: switch to the voice-call stream and, if SCO is off, start it and return the
        // manager's state stream; if it is already on, succeed at once.
        if (activeProfile?.isBluetoothSco == true) {
            setStreamType(AudioManager.STREAM_VOICE_CALL)
            if (!audioManager.isBluetoothScoOn) {
                val flowable = bluetoothManager.observeScoState()
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager.startBluetoothSco()
                audioManager.isBluetoothScoOn = true
                return flowable
            } else {
                return Flowable.just(true)
            }
        } else {
            setStreamType(AudioManager.STREAM_MUSIC)
            // Each subscription makes a new focus request and overwrites the stored one. The
            // request result is fed straight into the listener, so the first value reflects it and
            // the emitter then completes; later focus changes are no longer delivered.
            return Flowable.create({ emitter ->
                val focusListener = OnAudioFocusChangeListener { focus ->
                    if (focus == AudioManager.AUDIOFOCUS_GAIN || focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        emitter.onNext(true)
                    } else {
                        emitter.onNext(false)
                    }
                    emitter.onComplete()
                }
                val audioFocusRequest = audioFocusController.requestFocus(focusListener, AudioManager.STREAM_MUSIC)
                focusListener.onAudioFocusChange(audioFocusRequest.requestResult())
                this.audioFocusRequest = audioFocusRequest
            }, BackpressureStrategy.DROP)
        }
    }

    fun abandonAudioFocus() {
        // The field is not cleared, so repeated calls abandon the same request again.
        audioFocusRequest?.let { audioFocusController.abandonFocus(it) }
    }

    companion object IntentKeys {

        /**
         * Intent extra names read by handleIntent: a Readable parcel to queue, or any cancel extra
         * to reset.
         */
        val readableKey = "READABLE"
        val cancelKey = "CANCEL"
    }
}
