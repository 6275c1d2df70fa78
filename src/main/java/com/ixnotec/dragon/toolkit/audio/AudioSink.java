package com.ixnotec.dragon.toolkit.audio;

import com.ixnotec.dragon.toolkit.oem.api.NMTHandler;
import com.ixnotec.dragon.toolkit.oem.api.internal.Checker;
import com.ixnotec.dragon.toolkit.oem.impl.HandlerOem;

import java.util.ArrayList;
import java.util.List;

/**
 * The AudioSink class is the base class for an audio consumer.
 * 
 * Implementations of this class override the following abstract methods:
 * 
 * <ul>
 * <li> {@link #onSourceError(AudioSource)}
 * <li> {@link #onSourceClosed(AudioSource)}
 * <li> {@link #onDataAvailable(AudioSource)}
 * </ul>
 */
public abstract class AudioSink<AudioChunkType extends AbstractAudioChunk>
{
  protected final NMTHandler handler;

  private AudioSource<AudioChunkType> source;

  protected AudioSink(NMTHandler handler)
  {
    // A null handler is replaced, so handler is never null.
    this.handler = (handler == null ? new HandlerOem() : handler);
  }

  /**
   * Attaches an audio source to the sink.
   * 
   * If the sink already has a source attached, the previous source is detached.
   */
  public final void setSource(final AudioSource<AudioChunkType> source)
  {
    // Null is rejected before anything runs on the handler.
    Checker.checkArgForNull("source", source);
    
    handler.runSync(new Runnable()
    {
      @Override
      public void run()
      {
        final AudioType sourceType = source.getAudioType();
        // The type is checked before any state changes, so a rejected source leaves the current
        // one attached. A null type is rejected too.
        Checker.checkArgForCondition("source", "a supported audio type", sourceType != null && AudioSink.this.acceptsType(sourceType));
        
        final AudioSource<AudioChunkType> previousSource = AudioSink.this.source;
        
        // The new source is stored before the old one is told, so getSource already returns the
        // new source during onSinkDetached. Passing the current source again detaches and
        // reattaches it.
        AudioSink.this.source = source;
        
        if (previousSource != null)
        {
          previousSource.onSinkDetached(AudioSink.this);
          onSourceDetached(previousSource);
        }
        
        source.onSinkAttached(AudioSink.this);
      }
    });
  }

  /**
   * Detaches the current source, if any.
   * 
   * @see #setSource(AudioSource)
   * @see #onSourceDetached(AudioSource)
   * 
   * @return the detached source or null if none was attached.
   */
  public final AudioSource<AudioChunkType> detachSource()
  {
    /* Holds the detached source, if any */
    final List<AudioSource> source = new ArrayList<AudioSource>();
    handler.runSync(new Runnable()
    {
      @Override
      public void run()
      {
        final AudioSource<AudioChunkType> prevSource = AudioSink.this.source;
        AudioSink.this.source = null;
        
        if (prevSource != null)
        {
          prevSource.onSinkDetached(AudioSink.this);
          // The source hears of the detach first, then the sink's hook runs; the field is already
          // null for both.
          onSourceDetached(prevSource);
          source.add(prevSource);
        }
      }
    });
    
    return source.isEmpty() ? null : source.get(0);
  }

  /**
   * Return if the sink is able to consume an audio type.
   * 
   * @param type is the audio type produced by an audio source attempting to attach to this sink.
   * @return false rejects the attachment of the audio source in setSource.
   */
  protected boolean acceptsType(AudioType type)
  {
    // Default accepts every type, including UNKNOWN.
    return true;
  }
  
  /**
   * Called when a source was detached from this sink.
   * 
   * @param source The formerly attached audio source.
   */
  protected void onSourceDetached(AudioSource<AudioChunkType> source)
  {
  }
  
  /**
   * @return the source currently feeding this sink.
   */
  protected AudioSource<AudioChunkType> getSource()
  {
    return source;
  }

  /**
   * The source got into an error state.
   * 
   * @param source The attached source
   */
  public abstract void onSourceError(AudioSource<AudioChunkType> source);

  /**
   * The source was closed.
   * 
   * @param source The attached source
   */
  public abstract void onSourceClosed(AudioSource<AudioChunkType> source);

  /**
   * The source has new data to be read.
   * 
   * @param source The attached source
   */
  public abstract void onDataAvailable(AudioSource<AudioChunkType> source);
}
