/*
 * Describes an audio format as an encoding, a sampling frequency and optional extra bytes, and
 * derives a duration in milliseconds from a sample count, for PCM_16 only. Two instances are equal
 * when all three parts match, with the extra bytes compared by content. Ready-made instances cover
 * common PCM, Speex, Opus, u-law, GSM, AMR and MP3 formats.
 */
package com.ixnotec.dragon.toolkit.audio;

import com.ixnotec.dragon.toolkit.oem.api.Logger;

import java.util.Arrays;

public class AudioType 
{
  /**
   * getDuration handles every member other than PCM_16 the same way: it logs an error and returns
   * 0.
   */
  public static enum Encoding 
  {
    PCM_16,
    SPEEX,
    OPUS,
    ULAW,
    GSM_FR,
    AMR0,
    AMR1,
    AMR2,
    AMR3,
    AMR4,
    AMR5,
    AMR6,
    AMR7,
    MP3_8KBPS,
    MP3_16KBPS,
    MP3_24KBPS,
    MP3_32KBPS,
    MP3_40KBPS,
    MP3_48KBPS,
    MP3_56KBPS,
    MP3_64KBPS,
    MP3_80KBPS,
    MP3_96KBPS,
    MP3_112KBPS,
    MP3_128KBPS,
    MP3_144KBPS,
    MP3_160KBPS,
    UNKNOWN
  }
  public final Encoding encoding;
  public final int frequency;
  /**
   * The constructor keeps the array it is given, so equals and hashCode follow that array's
   * current contents; null is allowed and equals only another null.
   */
  public final byte[] extraData;
  
  /**
   * Initialize a type based on encoding and frequency.
   * 
   * @param _encoding The audio encoding. 
   * @param _frequency The sampling frequency. 
   */
  public AudioType(Encoding _encoding, int _frequency)
  {
    this(_encoding, _frequency, null);
  }
  
  /**
   * Initialize a type based on encoding, frequency and extra data.
   * 
   * @param _encoding The audio encoding. 
   * @param _frequency The sampling frequency. 
   * @param _extraData Additional data, may be null.
   */
  public AudioType(Encoding _encoding, int _frequency, byte[] _extraData)
  {
    frequency = _frequency;
    encoding = _encoding;
    extraData = _extraData;
  }
  
  /**
   * Returns the duration in ms of the given samples.
   * 
   * Only {@link Encoding#PCM_16} is supported; other encodings give 0.
   *  
   * @param _sample the samples
   * @return the duration in ms.
   */
  public int getDuration(short[] _sample)  
  {
    // The array must not be null; only its length is used.
    return getDuration(_sample.length);
  }
  
  public int getDuration(int _sampleCount)  
  {
     if (encoding == Encoding.PCM_16) 
     {
       // The long product keeps large counts from overflowing before the division: 160 samples at
       // 8000 Hz give 160000 / 8000 = 20 ms, and 16000 samples at 16000 Hz give 1000 ms. A PCM_16
       // type needs a nonzero frequency, or the division throws ArithmeticException.
       return (int)((((int)_sampleCount * 1000L) / frequency));
     }
     else
     {
       // Other encodings yield 0 and a log entry, not an exception, so AudioChunk's sample
       // constructors record a zero duration for them.
       Logger.e(this, "Unable to detect duration for encoding " + encoding.name());
       return 0;
     }
  }

  
  // Predefined values
  public static final AudioType PCM16_48K = new AudioType(Encoding.PCM_16, 48000);
  public static final AudioType PCM16_44K = new AudioType(Encoding.PCM_16, 44100);
  public static final AudioType PCM16_22K = new AudioType(Encoding.PCM_16, 22050);
  public static final AudioType PCM16_16K = new AudioType(Encoding.PCM_16, 16000);
  public static final AudioType PCM16_11K = new AudioType(Encoding.PCM_16, 11025);
  public static final AudioType PCM16_8K = new AudioType(Encoding.PCM_16, 8000);
  public static final AudioType SPEEX_16K = new AudioType(Encoding.SPEEX, 16000);
  public static final AudioType SPEEX_8K = new AudioType(Encoding.SPEEX, 8000);
  public static final AudioType OPUS_16K = new AudioType(Encoding.OPUS, 16000);
  public static final AudioType OPUS_8K = new AudioType(Encoding.OPUS, 8000);
  public static final AudioType ULAW_8K = new AudioType(Encoding.ULAW, 8000);
  public static final AudioType GSM_FR_8K = new AudioType(Encoding.GSM_FR, 8000);
  public static final AudioType AMR0_8K = new AudioType(Encoding.AMR0, 8000);
  public static final AudioType AMR1_8K = new AudioType(Encoding.AMR1, 8000);
  public static final AudioType AMR2_8K = new AudioType(Encoding.AMR2, 8000);
  public static final AudioType AMR3_8K = new AudioType(Encoding.AMR3, 8000);
  public static final AudioType AMR4_8K = new AudioType(Encoding.AMR4, 8000);
  public static final AudioType AMR5_8K = new AudioType(Encoding.AMR5, 8000);
  public static final AudioType AMR6_8K = new AudioType(Encoding.AMR6, 8000);
  public static final AudioType AMR7_8K = new AudioType(Encoding.AMR7, 8000);
  public static final AudioType MP3_160K_22K = new AudioType(Encoding.MP3_160KBPS, 22050);
  public static final AudioType MP3_144K_22K = new AudioType(Encoding.MP3_144KBPS, 22050);
  public static final AudioType MP3_128K_22K = new AudioType(Encoding.MP3_128KBPS, 22050);
  public static final AudioType MP3_112K_22K = new AudioType(Encoding.MP3_112KBPS, 22050);
  public static final AudioType MP3_96K_22K = new AudioType(Encoding.MP3_96KBPS, 22050);
  public static final AudioType MP3_80K_22K = new AudioType(Encoding.MP3_80KBPS, 22050);
  public static final AudioType MP3_64K_22K = new AudioType(Encoding.MP3_64KBPS, 22050);
  public static final AudioType MP3_56K_22K = new AudioType(Encoding.MP3_56KBPS, 22050);
  public static final AudioType MP3_48K_22K = new AudioType(Encoding.MP3_48KBPS, 22050);
  public static final AudioType MP3_40K_22K = new AudioType(Encoding.MP3_40KBPS, 22050);
  public static final AudioType MP3_32K_22K = new AudioType(Encoding.MP3_32KBPS, 22050);
  public static final AudioType MP3_24K_22K = new AudioType(Encoding.MP3_24KBPS, 22050);
  public static final AudioType MP3_16K_22K = new AudioType(Encoding.MP3_16KBPS, 22050);
  public static final AudioType MP3_8K_22K = new AudioType(Encoding.MP3_8KBPS, 22050);
  /**
   * Its UNKNOWN encoding means getDuration returns 0 without dividing by its zero frequency;
   * AudioPipe reports it as the input type while no source is attached.
   */
  public static final AudioType UNKNOWN_FORMAT = new AudioType(Encoding.UNKNOWN, 0);


  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Hashes the same three fields that equals compares, using Arrays.hashCode so arrays with
    // equal contents hash alike.
    result = prime * result + ((encoding == null) ? 0 : encoding.hashCode());
    result = prime * result + frequency;
    result = prime * result + Arrays.hashCode(extraData);
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Requiring the exact same class means an instance of a subclass never equals a plain
    // AudioType.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    AudioType other = (AudioType) obj;
    // Enum members are singletons, so identity comparison is enough.
    if (encoding != other.encoding)
    {
      return false;
    }
    if (frequency != other.frequency)
    {
      return false;
    }
    if (!Arrays.equals(extraData, other.extraData))
    {
      return false;
    }
    return true;
  }

  @Override
  public String toString()
  {
    // extraData is printed as its list of byte values under the label sse.
    return "AudioType [frequency=" + frequency + ", encoding=" + encoding + ", sse=" + Arrays.toString(extraData) + "]";
  }
}
