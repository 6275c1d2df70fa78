/*
 * Holds a piece of text with an integer start and length, and gives value equality over those
 * three fields so markers can be compared or used as hash keys.
 */
package com.ixnotec.dragon.toolkit.audio;

/**
 * A TTS marker: a text with its start and length.
 * 
 */
public class TtsMarker
{
  /**
   * All fields are public and mutable, so changing one after a marker has been put in a hash-based
   * collection changes its hash code.
   */
  public String text;
  public int start;
  public int length;
  

  @Override
  public String toString()
  {
    return "TtsMarker [text=" + text + ", start=" + start + ", len=" + length + "]";
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + length;
    result = prime * result + start;
    result = prime * result + ((text == null) ? 0 : text.hashCode());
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
    if (getClass() != obj.getClass())
    {
      return false;
    }
    TtsMarker other = (TtsMarker) obj;
    if (length != other.length)
    {
      return false;
    }
    if (start != other.start)
    {
      return false;
    }
    // A null text equals only another null text.
    if (text == null)
    {
      if (other.text != null)
      {
        return false;
      }
    }
    else if (!text.equals(other.text))
    {
      return false;
    }
    return true;
  }
}
