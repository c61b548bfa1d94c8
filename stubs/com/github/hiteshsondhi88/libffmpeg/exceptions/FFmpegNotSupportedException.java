// Replacement for the FFmpeg library (see FFmpeg).
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
}
