package com.huawei.PEPlayerInterface;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.huawei.dmpbase.PlayerLog;

import java.io.IOException;

public class NativePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener
{
	private static final int MEDIA_STATUS_IDLE = 0;
	private static final int MEDIA_STATUS_INITIALIZED = 1;
	private static final int MEDIA_STATUS_PREPAREING = 2;
	private static final int MEDIA_STATUS_PREPARED = 3;
	private static final int MEDIA_STATUS_STARTED = 4;
	private static final int MEDIA_STATUS_PAUSED = 5;
	private static final int MEDIA_STATUS_STOPPED = 6;
	private static final int MEDIA_STATUS_ERROR = 7;
	private static final int MEDIA_STATUS_COMPLETED = 8;
	
	/**
	 * Compared with the what code that onInfo stores; they match MediaPlayer's
	 * MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END.
	 */
	private static final int MEDIA_INFO_BUFFERING_START = 701;
	private static final int MEDIA_INFO_BUFFERING_END = 702;
	
	/**
	 * These codes, passed to onPEPlayerEvent, carry no data; the listener queries
	 * getCurrentPosition, getDuration, getBufferTime or getLastError for details.
	 */
	private static final int MESSAGE_CUR_POSITION = 443864209;
	private static final int MESSAGE_DURATION = 443610766;
	private static final int MESSAGE_COMPLETE = 442041560;
	private static final int MESSAGE_ERROR = 259114588;
	private static final int MESSAGE_BUFFERING_START = 205649550;
	
    private MediaPlayer mediaPlayer = null;
    
    private OnPEPlayerEventListener onEventListener = null;
    
    private PEError mediaPlayError = new PEError();

    private String sourceUrl = null;

    /**
     * Seek target saved while seeking is not yet possible; onPrepared replays it when it is above
     * zero.
     */
    private int seekTime = 0;

    private int duration = 0;

    private int curPos = 0;
    
    private int bufferTime = 0;
    
    private int infoCode = 0;
    
    /**
     * Set by pause and release and cleared by play; while it is set, onSeekComplete and
     * onBufferingUpdate leave playback stopped.
     */
    private boolean isPause = false;
    
    private int status;
    
    // 每秒触发一次播放进度回调
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
    {
	 	@Override
	 	public void handleMessage(Message msg) 
	 	{
		 	// Position events stop once release nulls the player, even if a message is already
		 	// queued.
		 	if(null != mediaPlayer)
		 	{
                onEventListener.onPEPlayerEvent(MESSAGE_CUR_POSITION);
		 	}
	 	}
    };
   
    private Runnable runnable = new Runnable()
    {
		@Override
		public void run()
		{
			// Sends one tick now and reschedules itself, so ticks repeat every 1000 ms until
			// removeCallbacks is called.
			Message msg = new Message();
            handler.sendMessage(msg);
			handler.postDelayed(this,1000);
		}
    };
    
    public int init(OnPEPlayerEventListener onEventListener)
    {
    	mediaPlayer = new MediaPlayer();
    	mediaPlayer.reset();
    	status = MEDIA_STATUS_IDLE;
    	mediaPlayer.setOnBufferingUpdateListener(this);
    	mediaPlayer.setOnPreparedListener(this);
    	mediaPlayer.setOnCompletionListener(this);
    	mediaPlayer.setOnErrorListener(this);
    	mediaPlayer.setOnSeekCompleteListener(this);
    	mediaPlayer.setOnVideoSizeChangedListener(this);
    	mediaPlayer.setOnInfoListener(this);
    	this.onEventListener = onEventListener;

    	handler.postDelayed(runnable, 1000);

    	return 0;
    }

    public int setDataSource(String url)
    {
    	if(null == mediaPlayer || parseUrl(url) != 1)
    	{
    		handler.removeCallbacks(runnable);
    		return -1;
    	}
    	
    	if(MEDIA_STATUS_STOPPED == status || MEDIA_STATUS_COMPLETED == status)
    	{	
    		mediaPlayer.reset();
    		status = MEDIA_STATUS_IDLE;
    	}
    	
    	if(MEDIA_STATUS_IDLE == status)
    	{
    		try
			{
				mediaPlayer.setDataSource(url);
			}
			catch (IllegalArgumentException e)
			{
				PlayerLog.e("NativePlayer", e);
			}
			catch (SecurityException e) 
			{
				PlayerLog.e("NativePlayer", e);
			}
			catch (IllegalStateException e)
			{
				PlayerLog.e("NativePlayer", e);
			}
			catch (IOException e)
			{
				PlayerLog.e("NativePlayer", e);
			}

    		status = MEDIA_STATUS_INITIALIZED; // mediaplayer initialized ok
    		sourceUrl = url;
    	}
    	
    	return 0;
    }

    public int start()
    {
    	if(null == mediaPlayer)
	    {
		   return -1;
	    }
		
	    // Only an INITIALIZED player is prepared directly. From any other status it is reset and
	    // given sourceUrl again, so start also replays a finished source.
	    if(MEDIA_STATUS_INITIALIZED == status)
	    {
                mediaPlayer.prepareAsync();
	    }
	    else
	    {
    		mediaPlayer.reset();
    		status = MEDIA_STATUS_IDLE;
    		setDataSource(sourceUrl);
            mediaPlayer.prepareAsync();
	    }

    	// While PREPAREING, stop and reset refuse, and position and duration reads return cached
    	// values.
    	status = MEDIA_STATUS_PREPAREING;
    	return 0;
    }

    public int pause()
    {
    	if( mediaPlayer == null || 
    		(MEDIA_STATUS_STARTED != status && MEDIA_STATUS_PAUSED != status) )
    	{
    		return -1; 
    	}

    	mediaPlayer.pause();
    	status = MEDIA_STATUS_PAUSED;
    	isPause = true;
    	
    	return 0;
    }

    public int play()
    {
    	// From COMPLETED, MediaPlayer.start plays the source again from its beginning.
    	if(null == mediaPlayer || (MEDIA_STATUS_PREPARED != status 
    			&& MEDIA_STATUS_PAUSED != status && MEDIA_STATUS_STARTED != status && MEDIA_STATUS_COMPLETED != status))
    	{
    		return -1;
    	}

    	mediaPlayer.start();
    	status = MEDIA_STATUS_STARTED;
    	isPause = false;
    	  	
    	return 0;
    }

    public int seekTo(int nSecs)
    {
    	if(null == mediaPlayer )
            return -1;
	
    	// In a seekable status the seek runs now, and status drops to PREPARED until
    	// onSeekComplete restarts playback. For example, seekTo(5000) while preparing stores 5000;
    	// onPrepared later calls seekTo(5000), which then seeks.
    	if(status == MEDIA_STATUS_STARTED || status == MEDIA_STATUS_PAUSED
    		|| status == MEDIA_STATUS_PREPARED || status == MEDIA_STATUS_COMPLETED)
    	{
	   		mediaPlayer.seekTo(nSecs);
	   		status = MEDIA_STATUS_PREPARED;
	   		seekTime = 0;
    	}
    	else 
    	{	
	   		seekTime = nSecs;
    	}

    	return 0;
    }

    public int setWindow(SurfaceHolder surfaceHolder)
    {
    	if(null == mediaPlayer )
    		return -1;
	    
    	surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); 
        mediaPlayer.setDisplay(surfaceHolder); 

    	return 0;
    }

    public int getDuration()
    {

    	if(mediaPlayer != null)
    	{
    		// The length is read only when prepared, started, paused or completed and while the
    		// cache is still zero; after that the cached value is returned.
    		if(MEDIA_STATUS_IDLE != status && MEDIA_STATUS_INITIALIZED != status && MEDIA_STATUS_ERROR != status
    				&& MEDIA_STATUS_PREPAREING != status && MEDIA_STATUS_STOPPED != status && 0 == duration)
    		{
    			duration = mediaPlayer.getDuration();
    		}
    	}	

    	return duration;
    }


    public int getCurrentPosition()
    {
    	if(mediaPlayer != null)
    	{
    		if(MEDIA_STATUS_ERROR != status && MEDIA_STATUS_PREPAREING != status && MEDIA_STATUS_STOPPED != status)
    		{
    			curPos = mediaPlayer.getCurrentPosition();
    		}	    		
    	} 
    	
    	return curPos;
    }
    
    public int getBufferTime()
    {
    	int time = 0;
    	if(mediaPlayer != null)
    	{
    		time = bufferTime;
    	}
		
    	return time;
    }

    public PEError getLastError()
    {
    	PEError error = null;

	    if(null != mediaPlayer)
	    {
		   // Returns the same PEError instance that onError fills, not a copy, so a later error
		   // changes what callers hold.
		   error = mediaPlayError; 
	    }
	    	
	    return error;
    }

    public int stop()
    {
    	// Refused until preparation has finished.
    	if(null == mediaPlayer || MEDIA_STATUS_IDLE == status 
    			|| MEDIA_STATUS_INITIALIZED == status || MEDIA_STATUS_ERROR == status || MEDIA_STATUS_PREPAREING == status)
    	{
    		return -1;
    	}
    	else
    	{
    		mediaPlayer.release();
	        status = MEDIA_STATUS_STOPPED;
    	}
	   
    	return 0;
    }

    public int release()
    {
    	int ret = 0;

    	if(null == mediaPlayer)
    	{
    		ret = -1;

    		return ret;
    	}

    	// After this, control calls return -1, zero or null until init builds a new player. The
    	// timer and the cached seek, duration and position are cleared.
    	mediaPlayer.release();
    	
    	mediaPlayer = null;
    	handler.removeCallbacks(runnable);
    	seekTime = 0;
    	duration = 0;
    	curPos = 0;
    	
    	isPause = true;
 	
    	return ret;
    }

    public int reset()
    {
    	// Refused while an asynchronous prepare is still pending.
    	if(null == mediaPlayer || MEDIA_STATUS_PREPAREING == status)
    	{
    		return -1;
    	}
    	else
    	{
    		mediaPlayer.reset();
    		status = MEDIA_STATUS_IDLE;
    	}
    	
    	return 0;
    }
    
    private int parseUrl(String url)
	{
		if(null == url)
		{
			return -1;  
		}
		
		if((!url.startsWith("file://")) && (url.contains(".m3u8") || url.contains(".ts") 
				|| url.contains(".mpd") || url.contains("pem") || url.contains("pems")) )
		{
			return 0;
		}
		
		return 1;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp)
	{
		if(status == MEDIA_STATUS_STARTED || status == MEDIA_STATUS_PAUSED
	    		|| status == MEDIA_STATUS_PREPARED || status == MEDIA_STATUS_COMPLETED)
	    {
			if(!isPause)
			{
				mediaPlayer.start();
				isPause = false;
				status = MEDIA_STATUS_STARTED;
			}
	    }
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra)
	{
		infoCode = what;
		
		return false;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// The listener hears the event while status still holds its previous value.
		onEventListener.onPEPlayerEvent(MESSAGE_COMPLETE);
		
		status = MEDIA_STATUS_COMPLETED;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		mediaPlayError.setCode(PEErrorCode.PE_ERROR_UNKNOWN.getPeErroCode());
		mediaPlayError.setSpec(what);
		onEventListener.onPEPlayerEvent(MESSAGE_ERROR);

		// Resets the player to IDLE. Returning false makes MediaPlayer also call onCompletion, so
		// the listener then gets the complete event and status ends as COMPLETED.
		this.reset();
		
		return false;
	}
	
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
	{
		
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		// PREPARED is set before the duration event, so a getDuration call from the listener reads
		// the real length.
		status = MEDIA_STATUS_PREPARED;
		
		onEventListener.onPEPlayerEvent(MESSAGE_DURATION);
		
		if(seekTime > 0)
		{
			seekTo(seekTime);  
		}	
		else
		{
			if(sourceUrl.startsWith("file://") && 
					(status == MEDIA_STATUS_PREPARED || status == MEDIA_STATUS_PAUSED || status == MEDIA_STATUS_STARTED))
			{
				mediaPlayer.start();
			    status = MEDIA_STATUS_STARTED;
			    isPause = false;
			}
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent)
	{
		// Estimates buffered time ahead of the playhead. For example, percent 50 with duration
		// 60000 and curPos 10000 gives pos 30000 and buftime 20000. At buffering start, bufferTime
		// becomes 10000 (half of that), and an unpaused player restarts.
		int pos = percent * duration / 100;
		int buftime = Math.abs(pos-curPos);
		
		if(infoCode == MEDIA_INFO_BUFFERING_START)
		{
			bufferTime = buftime * 1000 / 2000;
		}
		else if(infoCode == MEDIA_INFO_BUFFERING_END)
		{
			bufferTime = pos;
		}
		
		// The buffering event repeats on every update while the last info was buffering start and
		// playback has not completed.
		if(status != MEDIA_STATUS_COMPLETED && infoCode == MEDIA_INFO_BUFFERING_START)
		{
			onEventListener.onPEPlayerEvent(MESSAGE_BUFFERING_START);
		}
		if(buftime >= 2000)
		{
			if(!isPause)
			{
				if (status == MEDIA_STATUS_PREPARED || status == MEDIA_STATUS_PAUSED || status == MEDIA_STATUS_STARTED)
				{
					mediaPlayer.start();
					status = MEDIA_STATUS_STARTED;
					isPause = false;
				}
			}
		}		
	}
	
}
