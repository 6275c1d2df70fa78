package com.ixnotec.dragon.toolkit.audio;

import com.ixnotec.dragon.toolkit.oem.api.NMTHandler;
import com.ixnotec.dragon.toolkit.oem.api.internal.Checker;

import java.util.ArrayList;
import java.util.List;

/**
 * An AudioPipe<InputType,OutputType> both extends AudioSource<OutputType> and owns an AudioSink<InputType>.
 * 
 * The callbacks of the owned sink are forwarded to the abstract methods of the pipe.
 */
public abstract class AudioPipe<InputType extends AbstractAudioChunk,OutputType extends AbstractAudioChunk> extends AudioSource<OutputType>
{
  private final AudioSink<InputType> sink;
  private boolean connected;

  protected AudioPipe(NMTHandler handler)
  {
    super(handler);
    
    // Sources attach to this inner sink. Its callbacks and type check all go to the pipe, passing
    // this sink so subclasses can read from it.
    sink = new AudioSink<InputType>(handler)
    {

      @Override
      public void onSourceError(AudioSource<InputType> source)
      {
        AudioPipe.this.onSourceError(source, this);
      }

      @Override
      public void onSourceClosed(AudioSource<InputType> source)
      {
        AudioPipe.this.onSourceClosed(source, this);
      }

      @Override
      public void onDataAvailable(AudioSource<InputType> source)
      {
        AudioPipe.this.onDataAvailable(source, this);
      }
      
      @Override
      protected boolean acceptsType(AudioType type)
      {
        return AudioPipe.this.acceptsType(type);
      }

    };
    
  }

  public void connect(final AudioSource<InputType> source)
  {
    handler.runSync(new Runnable()
    {
      @Override
      public void run()
      {
        // A pipe takes one connect until disconnect clears the flag; a second connect fails this
        // check.
        Checker.checkState(this, !connected, "Source was already connected to this pipe");
        connected = true;
        sink.setSource(source);
      }
    });
  }

  public AudioSource<InputType> disconnect()
  {
    // Holds the detached source, if any
    final List<AudioSource> result = new ArrayList<AudioSource>();
    handler.runSync(new Runnable()
    {
      @Override
      public void run()
      {
        AudioSource<InputType> source = sink.getSource();
        if (source != null)
        {
          // Activity is read before detaching so the error decision reflects the source while it
          // was still attached.
          boolean active = source.isActive();
          sink.detachSource();
          
          // A source detached while still active is reported as an error
          if (active) 
          { 
            // This reaches the pipe's onSourceError with a source that is already detached.
            sink.onSourceError(source); 
          }
          
          // The flag is cleared only when a source was found; with no source it keeps its value.
          connected = false;
          result.add(source);
        }
      }
    });

    return result.isEmpty() ? null : result.get(0);
  }

  protected boolean acceptsType(AudioType type)
  {
    return true;
  }
  
  abstract protected void onDataAvailable(AudioSource<InputType> source, AudioSink<InputType> sink);

  abstract protected void onSourceClosed(AudioSource<InputType> source, AudioSink<InputType> sink);

  abstract protected void onSourceError(AudioSource<InputType> source, AudioSink<InputType> sink);

  /**
   * @return the audio source currently feeding this pipe or null if not attached.
   */
  protected final AudioSource<InputType> getSource()
  {
    return sink.getSource();
  }

  /**
   * @return true when the pipe was never connected, else whether the attached source is active.
   */
  protected final boolean isReady()
  {
    if (connected == false)
    {
      /* Don't wait for a source to be attached if the pipe has not been connected to a source yet */
      return true;
    }
    else
    {
      AudioSource<InputType> source = sink.getSource();
      // Connected but with no source attached counts as not ready.
      return source == null ? false : source.isActive(); 
    }
  }
  
  protected final int getChunkCount()
  {
    AudioSource<InputType> source = sink.getSource();
    return source == null ? 0 : source.getAvailableCount(sink);
  }

  /**
   * Reads the next chunk from the input source for the inner sink; null when no source is attached
   * or no chunk is ready.
   */
  protected final InputType readOutputChunk()
  {
    AudioSource<InputType> source = sink.getSource();
    return source == null ? null : source.readChunk(sink);
  }

  protected final AudioType getInputType()
  {
    AudioSource<InputType> source = sink.getSource();
    return source == null ? AudioType.UNKNOWN_FORMAT : source.getAudioType();
  }
}
