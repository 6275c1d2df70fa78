package com.ixnotec.dragon.toolkit.audio;

import com.ixnotec.dragon.toolkit.oem.api.NMTHandler;
import com.ixnotec.dragon.toolkit.oem.impl.HandlerOem;
import com.ixnotec.dragon.toolkit.util.internal.ReadOnlyList;

import java.util.ArrayList;
import java.util.List;

/**
 * The AudioSource class is the base class for an audio producer.
 *
 */
public abstract class AudioSource<AudioChunkType extends AbstractAudioChunk>
{
  protected final NMTHandler handler;
  // Empty list returned when no chunk is available
  private final ReadOnlyList<AudioChunkType> chunks = new ReadOnlyList<AudioChunkType>();

  protected AudioSource(NMTHandler handler)
  {
    // A null handler is replaced, so handler is never null.
    this.handler = handler == null ? new HandlerOem() : handler;
  }

  public NMTHandler getHandler()
  {
    return handler;
  }
  
  /**
   * @return true when the queued size is 0.
   */
  public boolean isEmpty()
  {
    // Uses the total queued size, not the count available to any one sink.
    return getQueuedSize() == 0;
  }
  
  public abstract int getQueuedSize();
  
  /**
   * Return the number of chunks available for the given sink.
   */
  public abstract int getAvailableCount(final AudioSink<AudioChunkType> sink);
  
  /**
   * Retrieve all the chunks available for the given sink.
   * 
   * @return a list containing all the audio chunks currently available. 
   */
  public final List<AudioChunkType> getAllChunks(final AudioSink<AudioChunkType> sink)
  {
    final int size = getAvailableCount(sink);
    List<AudioChunkType> list;
    if (size == 0)
    {
      // The same shared list is returned for every empty call, so callers should not modify it.
      list = this.chunks;
    }
    else
    {
      // size is only a capacity hint; draining reads until null, so the list may hold more chunks
      // if more arrive meanwhile.
      list = new ArrayList<AudioChunkType>(size);
      drainChunks(sink, list);
    }
    
    return list;
  }

  /**
   * Reads chunks until none is left and adds them to the given list.
   */
  public void drainChunks(AudioSink<AudioChunkType> sink, List<AudioChunkType> dest)
  {
    AudioChunkType chunk;
    // Stops at the first null; a source that always returns a chunk keeps this loop running.
    while ((chunk = readChunk(sink)) != null)
    {
      dest.add(chunk);
    }
  }
  
  /**
   * Return the next audio chunk from the audio source
   * 
   * @return the next chunk immediately available on the source, or null if no chunk is immediately available.
   */
  public abstract AudioChunkType readChunk(final AudioSink<AudioChunkType> sink);

  /**
   * Called when a sink is attached to this source.
   * 
   * @param sink The attached sink
   * 
   * @see AudioSink#setSource(AudioSource)
   */
  protected abstract void onSinkAttached(AudioSink<AudioChunkType> sink);
  
  /**
   * Called when a sink is detached from this source.
   * 
   * @param sink The detached sink
   */
  protected abstract void onSinkDetached(AudioSink<AudioChunkType> sink);
  
  /**
   * @return the audio type of the chunks returned by this audio source.
   */
  abstract public AudioType getAudioType();
  
  public abstract boolean isActive();

}
