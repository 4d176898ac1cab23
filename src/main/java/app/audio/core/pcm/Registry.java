package app.audio.core.pcm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import app.audio.core.SampleConverter;

/**
 * Helpers for measuring, leveling and mixing 16-bit PCM audio.
 */
public class Registry {

    /**
     * Accumulates the sum and the count of sample amplitudes
     * to compute their mean.
     */
    public static final class AmplitudeSum {
        /**
         * Sum of absolute sample values; a long holds many full-scale 16-bit samples without
         * overflowing.
         */
        public long root = 0;
        public int count = 0;

        public float mean() {
            // Integer division truncates before the widening to float, so the mean drops its
            // fraction, e.g. root 1001, count 2 gives 500.0. A zero count throws
            // ArithmeticException, so callers check count first.
            return root / count;
        }
    }

    public static final int BUFFER_SIZE = 4096;

    public static final int SHORT_MAX = (1 << 15) - 1;   // 32767
    public static final int SHORT_MIN = -(1 << 15);      // -32768

    public static final int BYTE_MAX = (1 << 7) - 1;       // 127
    public static final int BYTE_MIN = -(1 << 7);          // -128

    private static SampleConverter contentHandler = null;

    /**
     * Computes the mean absolute amplitude of the 16-bit samples
     * read from the given stream.
     *
     * @param handler stream of 16-bit PCM data.
     * @return the mean amplitude, or zero if no sample was loud enough.
     * @throws IOException
     */
    public static float meanAmplitude(InputStream handler) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];

        // We keep temporary short buffer to implement a pair-of-byte
        // to single-short conversion.

        short[] sBuffer = new short[BUFFER_SIZE / 2];
        int i = 0;

        // Loop over the given stream, converting each chunk to shorts
        // and summing up the absolute values of the samples.
        // We only account those values whose absolute
        // value is greater than 200.
        i = handler.read(buffer);
        AmplitudeSum contentDescriptor = new AmplitudeSum();

        while (i > 0) {
            // The byte count i is passed so that a short final read converts only the bytes
            // actually filled.
            Arrays.fill(sBuffer, (short) 0);
            sBuffer = (SampleConverter.toShorts(buffer, i, sBuffer));
            // Every element of sBuffer is summed; it is cleared before each conversion, so after a
            // short final read the tail holds zeros, which fall below the threshold.
            contentDescriptor = (accumulate(sBuffer, contentDescriptor));
            i = handler.read(buffer);
        }

        // No sample passed the threshold (or the stream was empty); returning here keeps mean()
        // from dividing by zero.
        if (contentDescriptor.count == 0)
            return 0.0f;

        return contentDescriptor.mean();
    }

    /**
     * Adds the absolute values of the samples above 200 to the given sum.
     *
     * @param array samples.
     * @param sum   the sum to update.
     * @return the updated sum.
     */
    public static AmplitudeSum accumulate(short[] array, AmplitudeSum sum) {
        for (int i = 0; i < array.length; i++) {
            long abs = Math.abs(array[i]);
            // Samples with magnitude 200 or less are treated as near-silence and left out of both
            // the sum and the count.
            if (abs > 200) {
                sum.root += abs;
                sum.count++;
            }
        }

        return sum;
    }

    public static float getLevelFromFile(String fname) throws IOException {
        if (fname == null)
            return 0.0f;

        // If meanAmplitude throws, the stream is not closed.
        FileInputStream fis = new FileInputStream(fname);
        float level = meanAmplitude(fis);
        fis.close();

        return level;
    }

    public static final long divideLong(long number, int by) {
        return number / by;
    }

    public static final long sumShorts(short[] array, int len, long sum) {
        for (int i = 0; i < len; i++)
            sum += array[i];

        return sum;
    }

    public static long sumBytes(byte array[], long sum) {
        for (int i = 0; i < array.length; i++)
            sum += array[i];

        return sum;
    }

    public static float ratio(long dividend, long divisor) {
        // The dividend is widened to double and then narrowed to float before the division, so the
        // quotient is float precision; a zero divisor gives Infinity or NaN, not an exception.
        return (float) (double) dividend / divisor;

    }

    public static short maxSample(byte array[], int len) {
        int i, j;
        short s = 0;
        // An odd trailing byte is ignored.
        int half = (len / 2); 
        short max = 0;

        for (i = 0; i < half; i++) {
            j = i * 2;

            // Little-endian pair: low byte masked to 0..255, high byte shifted into bits 8..15.
            // The cast to short restores the sign, so the clamps below can never trigger.
            s = (short) (((array[j] & 0xFF) + (((array[j + 1] << 8) & 0xFF00) )));

            if (s > SHORT_MAX)
                s = SHORT_MAX;

            if (s < SHORT_MIN)
                s = SHORT_MIN;

            // Math.abs of -32768 is still -32768 after the cast, so that sample never raises max.
            s = (short) Math.abs(s);

            if (max < s)
                max = s;
        }

        return max;
    }

    public static double measureLevel(byte a[], int len, boolean squared) {
        if (squared)
            return meanSquare(a, len);
        else
            return computeDbFromBytes(a, len);
    }

    /**
     * Computes loudness of the given array of bytes.
     *
     * @param a
     * @param len
     * @return
     */
    public static double computeDbFromBytes(byte a[], int len) {
        if (a == null || len == 0)
            return 0.0;

        if (len < 0 || len > a.length)
            len = a.length;

        // Take 128 numbers (64 shorts), or less, if the wave does
        // not contain them.

        int inspectedLen = (128 > len) ? len : 128;

        // Centers the inspected window, e.g. len 1000 gives inspectedLen 128 and offset 436.
        int offset = (len - inspectedLen) / 2;

        // Use RMS method to compute the sq root of the mean
        // of the square of all the shorts in the window.

        double rms = rmsFromOffset(a, offset, inspectedLen);

        // Ignore small numbers and return 0 level
        // for them instead.

        if (rms <= 1.0)
            return 0.0;

        // Compute the log-based volume given the computed RMS,
        // adjusted, of course, to the range 0...100.

        double logBase = Math.log10(rms) * 100.0 / Math.log10(1 << 15);

        // Ensure the result does not exceed 100 by accident.

        if (logBase > 100.0)
            logBase = 100.0;

        return logBase;
    }

    /**
     * Computes mean-square of the given array of bytes.
     *
     * @param a
     * @param len
     * @return
     */
    public static double meanSquare(byte a[], int len) {
        if (a == null || len == 0)
            return 0.0;

        if (len < 0 || len > a.length)
            len = a.length;

        double mean = 0.0;

        // Each byte is squared on its own, so this is the mean square of signed bytes, not of
        // 16-bit samples.
        for (int i = 0; i < len; i++)
            mean += Math.pow(a[i], 2.0);

        mean /= len;

        return mean;
    }

    private static double rmsFromOffset(byte[] array, int offset, int len) {
        double rms = 0.0;
        int j = 0;

        // Steps by two bytes per sample; an odd len makes the last pair read one byte past the
        // window.
        for (int i = offset, n = offset + len; i < n; i += 2) {
            // The low byte is masked and the pair cast to short, so the sample keeps its sign.
            int x = (short) ((array[i + 0] & 0xFF) | (((array[i + 1] << 8) & 0xFF00)) );
            rms += Math.pow(x, 2.0);
            j++;
        }

        // An empty window or an all-near-zero window yields 0 before the square root.
        if (j == 0 || rms <= 1.0)
            return 0.0;

        rms = Math.sqrt(rms / j);

        return rms;
    }

    
    /**
     * Computes loudness (0..100) of the wave data read from the given
     * stream, or a zero value if it is empty or unreadable.
     *
     * @param fis Input stream of a wave file.
     * @return
     */
    public static double getLevel(FileInputStream fis) {
    	
    	if (fis == null)
    		return 0.0;

        double rootMeanSquare = rms(fis);

        // RMS of 1 or less would give a log of zero or below, so it maps straight to level 0.
        if (rootMeanSquare <= 1.0)
            return 0.0;

        // Compute the log-based volume given the computed RMS,
        // adjusted, of course, to the range 0...100.

        double logBase = Math.log10(rootMeanSquare) * 100.0 / Math.log10(1 << 15);

        // Ensure the result does not exceed 100 by accident.

        if (logBase > 100.0)
            logBase = 100.0;

        return logBase;
    }

    /**
     * Mixes in2 into in1, scaling each by its mean amplitude; output length follows in1, and in2
     * repeats if it is shorter.
     */
    public static void mixFiles(String in1, String in2, String out, float volume) throws IOException {
        File file = new File(out);
        if (file.exists()) {
        	file.delete();
        }

        File f1 = new File(in1);

        long f1Size = f1.length();

        FileInputStream wavIs1 = new FileInputStream(f1);

        File f2 = new File(in2);

        long f2Size = f2.length();

        FileInputStream wavIs2 = new FileInputStream(f2);

        FileOutputStream wavOut = new FileOutputStream(out, false);

        long total = 0;

        // Both inputs are read fully to measure them and are then reopened, since FileInputStream
        // cannot rewind.
        float in1Level = meanAmplitude(wavIs1);
        float in2Level = meanAmplitude(wavIs2);

        wavIs2.close();

        wavIs2 = new FileInputStream(in2);

        wavIs1.close();

        wavIs1 = new FileInputStream(in1);
        
        byte[] buffer1 = new byte[BUFFER_SIZE];
        byte[] buffer2 = new byte[BUFFER_SIZE];
        int len1 = 0;
        int len2 = 0;

        short[] sBuffer1 = new short[BUFFER_SIZE / 2];
        short[] sBuffer2 = new short[BUFFER_SIZE / 2];

        len1 = wavIs2.read(buffer2);

        // in1 is read only while in2 is larger than its first chunk; otherwise len2 stays 0 and
        // nothing is written.
        if (f2Size > len1) { 
            if (len1 > BUFFER_SIZE) 
                len1 = BUFFER_SIZE;
            
          // in1 is read in chunks the size of the in2 chunk, so both buffers hold matching sample
          // spans.
          len2 = wavIs1.read(buffer1, 0, len1);
        }
        
        total += len2;

        // total stops the loop once the bytes taken from in1 pass its length measured at the
        // start.
        while (len2 > 0 && total <= f1Size) {
        	sBuffer2 = SampleConverter.toShorts(buffer2, len1, sBuffer2);
        	sBuffer1 = SampleConverter.toShorts(buffer1, len2, sBuffer1);
        	
        	// Only the samples read from in1 in this chunk are mixed, so a partial last chunk is
        	// written at its own length.
        	wavOut.write(PcmMixer.toBytes(PcmMixer.mix(sBuffer2, in2Level, sBuffer1, in1Level, volume, len2 / 2)));
        	
        	len1 = wavIs2.read(buffer2);
        	
        	// Loop the second file when it ends before the first one.
        	if (len1 <= 0) {
                wavIs2.close();
                wavIs2 = new FileInputStream(in2);
                len1 = wavIs2.read(buffer2);
            }
        	
        	len2 = wavIs1.read(buffer1, 0,  len1);
        	total += len2;
        }

        wavIs2.close();
        wavIs1.close();
        wavOut.close();
        
    }

    /**
     * Scales (changes volume of) arrays of floats
     * by the given percent specified in the range 0..1.
     *
     * @param array
     * @param len
     * @param pcent
     */
    public static void scaleArray(float array[], int len, float pcent) {
        for (int i = 0; i < len; i++)
            array[i] *= pcent;
    }

    /**
     * Limits peak of the given float array with the value specified in the
     * peakLevel parameter.
     *
     * @param array     array to be processed.
     * @param len       length of the array.
     * @param peakLevel limit value.
     */
    public static void limitPeak(float array[], int len, float peakLevel) {
        // Find peak of the given float.

        float peak = 0;

        for (int i = 0; i < len; i++) {
            float current = Math.abs(array[i]);
            current = Math.abs(current);
            if (current > peak)
                peak = current;
        }

        // Don't adjust if resulting level is less than peak level

        if (peak <= peakLevel)
            return;

        // Fix peak to prevent clipping.
        // After (positive or negative) changes, the numbers in a given
        // array will not exceed peakLevel.

        float pcent = peakLevel / peak;

        for (int i = 0; i < len; i++)
            array[i] *= pcent;
    }

    public static float maxAbs(float a[], int len) {
        float max = 0.0f;

        for (int i = 0; i < len; i++) {
            float abs = Math.abs(Math.abs(a[i]));
            if (abs > max)
                max = abs;
        }

        return max;
    }

    /**
     * Removes DC offset from the given array of shorts.
     *
     * @param sBuffer  array of shorts to be handled.
     * @return the original array with its DC value removed.
     */
    public static final short[] removeDcOffset(short[] sBuffer) {
        if (sBuffer == null)
            return null;

        int lenSBuffer = sBuffer.length;

        // Compute average value in the array.

        long sum = 0;
        for (int i = 0; i < lenSBuffer; i++)
            sum += sBuffer[i];

        // An empty array divides by zero and throws ArithmeticException.
        short avg = (short) (sum / lenSBuffer);

        // Adjust the array using the computed average.

        for (int i = 0; i < lenSBuffer; i++) {
            int w = sBuffer[i] - avg;
            // Clamping keeps the subtraction from wrapping when avg has the opposite sign to a
            // sample near full scale.
            if (w > SHORT_MAX)
                w = SHORT_MAX;
            if (w < SHORT_MIN)
                w = SHORT_MIN;
            sBuffer[i] = (short) w;
        }

        return sBuffer;
    }

    public static final byte[] removeDcBytes(byte[] array) {
        if (array == null)
            return null;

        int len = array.length;

        long sum = 0;
        for (int i = 0; i < len; i++)
            sum += array[i];

        short avg = (short) (sum / len);

        for (int i = 0; i < len; i++) {
            int w = array[i] - avg;

            if (w > BYTE_MAX)
                w = BYTE_MAX;

            if (w < BYTE_MIN)
                w = BYTE_MIN;

            array[i] = (byte) w;
        }

        return array;
    }

    /**
     * Equalizes (leveling) two short-based arrays.
     *
     * @param src       The reference array whose sum
     *                  is to be used in the method.
     * @param dest      the source array that is to be used to modifed
     *                  and used as the equalized buffer itself.
     * @param additionalGain Additional gain to be set.
     * @return the dest modified array.
     */
    public static final short[] matchGainWithFactor(short[] src, short[] dest, float additionalGain) {
        if (src == null || dest == null)
            return null;

        int lenSrc = src.length;
        int lenDest = dest.length;

        // Compute average values.

        long sSrc = 0;
        for (int i = 0; i < lenSrc; i++) sSrc += src[i];

        long sDest = 0;
        for (int i = 0; i < lenDest; i++) sDest += dest[i];

        // Scales dest so its mean matches src's mean times additionalGain, e.g. means 100 and 50
        // with gain 1 give a factor of 2. A zero sDest yields Infinity or NaN.
        float ratioSD = (float) sSrc * lenDest * additionalGain / sDest / lenSrc;

        // Apply gain to the source arrays.

        for (int i = 0; i < lenDest; i++) {
            // Float-to-int casts saturate, so the clamps below still bound Infinity to the short
            // range.
            int w = (int) (dest[i] * ratioSD);

            if (w > SHORT_MAX)
                w = SHORT_MAX;

            if (w < SHORT_MIN)
                w = SHORT_MIN;

            dest[i] = (short) w;
        }

        // Return the modified array.

        return dest;

    }

    public static final byte[] matchGainBytes(byte[] src, byte[] dest, float additionalGain) {
        if (src == null || dest == null)
            return null;

        int lenSrc = src.length;
        int lenDest = dest.length;

        long sSrc = 0;
        for (int i = 0; i < lenSrc; i++) sSrc += src[i];

        long sDest = 0;
        for (int i = 0; i < lenDest; i++) sDest += dest[i];

        float ratioSD = (float) sSrc * lenDest * additionalGain / sDest / lenSrc;

        for (int i = 0; i < lenDest; i++) {
            int w = (int) (dest[i] * ratioSD);

            if (w > BYTE_MAX)
                w = BYTE_MAX;

            if (w < BYTE_MIN)
                w = BYTE_MIN;

            dest[i] = (byte) w;
        }

        // Return the modified array.

        return dest;
    }

    public static final byte[] matchGainBytes(byte[] src, byte[] dest) {
        if (src == null || dest == null)
            return null;

        int lenSrc = src.length;
        int lenDest = dest.length;

        long sSrc = 0;
        for (int i = 0; i < lenSrc; i++) sSrc += src[i];

        long sDest = 0;
        for (int i = 0; i < lenDest; i++) sDest += dest[i];

        float ratioSD = (float) sSrc * lenDest / sDest / lenSrc;

        for (int i = 0; i < lenDest; i++) {
            int w = (int) (dest[i] * ratioSD);

            if (w > BYTE_MAX)
                w = BYTE_MAX;

            if (w < BYTE_MIN)
                w = BYTE_MIN;

            dest[i] = (byte) w;
        }

        return dest;
    }

    public static final short[] matchGain(short[] src, short[] dest) {
        if (src == null || dest == null)
            return null;

        int lsrc = src.length;
        int ldest = dest.length;

        long ssrc = 0;
        for (int i = 0; i < lsrc; i++) ssrc += src[i];

        long sdest = 0;
        for (int i = 0; i < ldest; i++) sdest += dest[i];

        float ratiosd = (float) ssrc * ldest / sdest / lsrc;

        for (int i = 0; i < ldest; i++) {
            int w = (int) (dest[i] * ratiosd);
            if (w > SHORT_MAX)
                w = SHORT_MAX;
            if (w < SHORT_MIN)
                w = SHORT_MIN;
            dest[i] = (short) w;
        }

        return dest;
    }

    public static long scaleLong(long num, int numerator, int divisorAndShift) {
        // Only num is used; the result is always num/32, truncated toward zero.
        return num / 32L;
    }

    public static int scaleInt(int num, int numerator, int divisorAndShift) {
        return num / 32;
    }

    public static float getByteLevelFromFile(String fname) throws IOException {
    	
    	if (fname == null)
    		return 0.0f;
    	
    	FileInputStream afis = new FileInputStream(fname);
    	// available() is used as the total size, which for a file stream is the number of
    	// remaining bytes.
    	float byteLevel = computeByteLevel((FileInputStream) afis, afis.available());
    	afis.close();
    	
    	return byteLevel; 
    	
    }

    public static float computeByteLevel(InputStream source, long size) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = source.read(buffer);
        long total = 0;

        while (len > 0) {
            Arrays.fill(buffer, len, buffer.length, (byte) 0);
            total = sumBytes(buffer, total);
            len = source.read(buffer);
        }

        // Gives the mean signed byte value over size bytes.
        return ratio(total, size);
    }

    private static double rms(FileInputStream source) {
        try {
            byte[] buffer = new byte[BUFFER_SIZE];

            double sum = 0;
            int errCount = 0;

            int len = source.read(buffer);

            while (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Consumes two bytes per sample by advancing i inside the loop; an odd len
                    // reads the stale byte at index len.
                    int x = (short) ((buffer[i] & 0xFF) | (((buffer[++i] << 8) & 0xFF00)));
                    sum += Math.pow(x, 2.0);
                    errCount++;
                }

                len = source.read(buffer);
            }

            if (errCount == 0 || sum <= 1.0)
                return 0.0;

            double rms = Math.sqrt(sum / errCount);
            return rms;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void convertToWav(String pcmFilePath, String wavFilePath, int audioFormat, int channelNum, int bitWidth) {
        final int BUFFER_SIZE = 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        long totalAudioLen;
        // Bytes per second, e.g. 16000 Hz, 1 channel, 16 bits gives 32000.
        long byterate = audioFormat * channelNum * bitWidth / 8;
        FileInputStream pcmIn = null;
        FileOutputStream wavOut = null;

        try {
            pcmIn = new FileInputStream(pcmFilePath);
            wavOut = new FileOutputStream(wavFilePath);
            totalAudioLen = pcmIn.getChannel().size();
            // WriteWavFileHeader
            writeWavHeader(wavOut, totalAudioLen, totalAudioLen + 36, audioFormat, channelNum, byterate);
            while ((len = pcmIn.read(buffer)) > 0) {
                wavOut.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pcmIn != null) {
                try {
                    pcmIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (wavOut != null) {
                try {
                    wavOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void writeWavHeader(FileOutputStream output, long totalAudioLen,
                                      long totalDataLen, int sampleRate, int channelSize, long byteRate) throws IOException {
        // Canonical 44-byte PCM header, all multi-byte fields little-endian; format tag 1 marks
        // uncompressed PCM.
        byte[] header = new byte[44];

        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte)(totalDataLen & 0xff);
        header[5] = (byte)((totalDataLen >> 8) & 0xff);
        header[6] = (byte)((totalDataLen >> 16) & 0xff);
        header[7] = (byte)((totalDataLen >> 24) & 0xff);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;
        header[21] = 0;
        header[22] = (byte)channelSize;
        header[23] = 0;
        header[24] = (byte)(sampleRate & 0xff);
        header[25] = (byte)((sampleRate >> 8) & 0xff);
        header[26] = (byte)((sampleRate >> 16) & 0xff);
        header[27] = (byte)((sampleRate >> 24) & 0xff);
        header[28] = (byte)(byteRate & 0xff);
        header[29] = (byte)((byteRate >> 8) & 0xff);
        header[30] = (byte)((byteRate >> 16) & 0xff);
        header[31] = (byte)((byteRate >> 24) & 0xff);
        // Block align and bits per sample assume 16-bit samples whatever bitWidth was given.
        header[32] = (byte) (channelSize * 16 / 8);
        header[33] = 0;
        header[34] = 16;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte)(totalAudioLen & 0xff);
        header[41] = (byte)((totalAudioLen >> 8) & 0xff);
        header[42] = (byte)((totalAudioLen >> 16) & 0xff);
        // Only the low 32 bits of each length are stored, so data over 4 GiB wraps.
        header[43] = (byte)((totalAudioLen >> 24) & 0xff);
        output.write(header, 0, 44);
    }
}
