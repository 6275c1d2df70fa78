/*
 * Wraps audio as 16-bit samples or raw bytes with a time stamp, duration, speech status and
 * optional TTS markers, and reports its loudness. getLevel sums the squared values, converts that
 * energy to decibels and shifts the result onto a 0 to 90 scale.
 */
package com.ixnotec.dragon.toolkit.audio;

import com.ixnotec.dragon.toolkit.oem.api.internal.SystemClock;

public class AudioChunk
  extends AbstractAudioChunk
{
  /**
   * Byte chunk with time stamp 0 and unknown speech status; the caller supplies the duration.
   */
  public AudioChunk(AudioType type, byte[] bytes, int duration)
  {
    this(type, null, bytes, 0L, duration, AbstractAudioChunk.SpeechStatus.UNKNOWN, null);
  }
  
  public AudioChunk(AudioType type, byte[] bytes, int duration, AbstractAudioChunk.SpeechStatus speechStatus)
  {
    this(type, null, bytes, SystemClock.currentTimeMillis(), duration, speechStatus, null);
  }
  
  /**
   * The type derives the duration from the sample count, so it is 0 for any encoding other than
   * PCM_16.
   */
  public AudioChunk(AudioType type, short[] samples, TtsMarker[] markers)
  {
    this(type, samples, null, SystemClock.currentTimeMillis(), type.getDuration(samples), AbstractAudioChunk.SpeechStatus.UNKNOWN, markers);
  }
  
  public AudioChunk(AudioType type, short[] samples, long timestamp)
  {
    this(type, samples, null, timestamp, type.getDuration(samples), AbstractAudioChunk.SpeechStatus.UNKNOWN, null);
  }
  
  public AudioChunk(AudioType type, short[] samples, long timestamp, TtsMarker[] markers)
  {
    this(type, samples, null, timestamp, type.getDuration(samples), AbstractAudioChunk.SpeechStatus.UNKNOWN, markers);
  }
  
  private AudioChunk(AudioType type, short[] samples, byte[] bytes, long timestamp, int duration, AbstractAudioChunk.SpeechStatus speechStatus, TtsMarker[] markers)
  {
    super(type, samples, bytes, timestamp, duration, speechStatus, markers);
  }
  
  /**
   * Energy level of the chunk, between 0 and 90.
   */
  public float getLevel()
  {
    long l = audioShorts != null ? sumSquares(audioShorts) : sumSquares(audioBytes);
    return toDecibels(l) + 90.0F;
  }
  
  private long sumSquares(short[] samples)
  {
    int i = 0;
    long l = 0L;
    for (;;)
    {
      int j = samples.length;
      if (i >= j) {
        break;
      }
      // Each product fits in an int, since 32768 squared is 2^30; the long division truncates per
      // sample, so 1024 gives 1048576 / 512 = 2048.
      l += samples[i] * samples[i] / 512L;
      i++;
    }
    return l;
  }
  
  private long sumSquares(byte[] bytes)
  {
    int i = 0;
    long l = 0L;
    for (;;)
    {
      int j = bytes.length;
      if (i >= j) {
        break;
      }
      l += bytes[i] * bytes[i] / 512L;
      i++;
    }
    return l;
  }
  
  // Result is clamped to at most 0 and is -90 for near silence.
  private float toDecibels(long energy)
  {
    double d1;
    // Energy is taken relative to 2^30, so one full-scale sample of 32767 gives 2097024, a ratio
    // near 1/512, about -27.1 dB and a level near 62.9; zero energy gives -90, which getLevel
    // turns into 0.
    if (energy / 1.073741824E9D < 1.0E-009D) {
      d1 = -90.0D;
    }
    else
    {
      d1 = 10.0D * Math.log10(energy / 1.073741824E9D);
      if (d1 > 0.0D) {
        d1 = 0.0D;
      }
    }
    return (float)d1;
  }
}
