/*
 * Turns a block of text into timed lyric lines of the form [mm:ss.mmm]text and writes them to a
 * file, one per line. Both public methods fold line breaks into commas, turn each [N秒] pause
 * marker into *N秒* while taking its time off the total duration, then cut the text into segments
 * with GetSegmentLength. Each segment is placed by its character offset as a share of the
 * remaining duration, plus all pause time met so far. writeLrcSpread repeats that layout n times
 * inside a window with a lead-in, gaps and a tail, and formatTime renders every stamp.
 */
package app.media.lyrics;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import app.media.text.PauseMarkers;
import app.media.text.segment.StringChecks;

public class AppLog {

    //文字a点
    public static void writeLrc(String filepath, String str, double dur) {
        List<String> ls = new ArrayList<>();

        // CRLF and LF each become a single comma, so a line break counts as one character in the
        // offset-based timing.
        str = str.replace("\r\n", ",").replace("\n", ",");
        Matcher m = PauseMarkers.matchBracketed(str);

        //解析【停顿】
        int i;
        // Each pause takes N seconds, in ms, off the spoken duration; the matcher keeps scanning
        // the string it was built on, so reassigning str does not disturb it.
        while (m.find()) {
            //悬停时间
            dur -= Double.parseDouble(m.group(1)) * 1000;
            //标记悬停
            str = str.replaceFirst("\\[" + m.group(1) + "秒\\]", "*" + m.group(1) + "秒*");
        }

        double pos;
        String ts;
        int pts, end;
        // Each pass takes one segment starting at i; pts carries the sum of all pauses seen in
        // this and earlier segments.
        for (i = 0, pts = 0; ; i = end) {
            //一段台词
            end = i + GetSegmentLength(str, i);
            ts = str.substring(i, end);
            //匹配悬停*time秒*
            m = PauseMarkers.matchStarred(ts);
            //去掉悬停
            int len = 0;
            while (m.find()) {
                //悬停时间
                pts += Double.parseDouble(m.group(1)) * 1000;
                //去掉悬停
                ts = ts.replaceFirst("\\*" + m.group(1) + "秒\\*", "");
                //字数
                len += 2;
            }
            //真实时间
            pos = (double) (i - len) / str.length() * dur + pts;

            ls.add(String.format("[%s]%s", formatTime(pos), ts));
            // Stops once the segment reaches the end of the text.
            if (end + 1 > str.length()) {
                break;
            }
        }

        //写入文件
        try {
            // Lines go straight to the FileWriter; closing the BufferedWriter also closes it, and
            // any exception is discarded.
            FileWriter fw = new FileWriter(filepath);
            BufferedWriter bw = new BufferedWriter(fw);
            for (i = 0; i < ls.size(); i++) {
                fw.write(ls.get(i));
                fw.write("\n");
            }
            bw.close();
            fw.close();
        } catch (Exception e) {
        }
    }

    private static String formatTime(double n) {
        // Truncates to whole ms; 3725040.7 gives 40 ms, 5 s, 2 min, 1 h, printed as 01:02:05.040.
        int ms = (int) n;

        //毫秒移除小数位
        int ml = ms % 1000;
        ms /= 1000;
        //秒
        int s = ms % 60;
        ms /= 60;
        //分
        int m = ms % 60;
        ms /= 60;
        //时
        int h = ms;

        //有小时
        if (h > 0) {
            return String.format("%s:%s:%s.%s",
                    h < 10 ? String.format("0%d", h) : String.format("%d", h),
                    m < 10 ? String.format("0%d", m) : String.format("%d", m),
                    s < 10 ? String.format("0%d", s) : String.format("%d", s),
                    String.format("%03d", ml));
        }

        return String.format("%s:%s.%s",
                m < 10 ? String.format("0%d", m) : String.format("%d", m),
                s < 10 ? String.format("0%d", s) : String.format("%d", s),
                String.format("%03d", ml));
    }

    private static int GetSegmentLength(String ss, int startIndex) {
        // The length is counted from startIndex, so callers add it to their current offset to get
        // the end index.
        return (int) (long) StringChecks.findSegmentEnd(ss.substring(startIndex, ss.length()));
    }

    //文字a点
    public static void writeLrcSpread(String filepath, int n, float sp, float t, float e, String ts, double dur) {
        List<String> ls = new ArrayList<>();

        ts = ts.replace("\r\n", ",").replace("\n", ",");
        Matcher m = PauseMarkers.matchBracketed(ts);

        //解析【停顿】
        int i, z, end;

        while (m.find()) {
            //悬停时间
            dur -= Double.parseDouble(m.group(1)) * 1000;
            //标记悬停
            ts = ts.replaceFirst("\\[" + m.group(1) + "秒\\]", "*" + m.group(1) + "秒*");
        }

        //[名称][开始]
        float pos;
        String str;
        int pts;
        pos = sp * 1000;
        //[时长]
        dur = (dur - (n - 1) * t * 1000 - pos - e * 1000) / n;


        // pts is not reset between passes, so pauses from earlier passes keep shifting later ones;
        // n of zero or less writes an empty file.
        for (z = 0, pts = 0; z <= n - 1; z++, pos += t * 1000 + dur) {
            for (i = 0; ; i = end) {
                //一段台词
                end = i + GetSegmentLength(ts, i);
                str = ts.substring(i, end);
                //匹配悬停*time秒*
                m = PauseMarkers.matchStarred(str);
                //去掉悬停
                int len = 0;
                while (m.find()) {
                    //悬停时间
                    pts += Double.parseDouble(m.group(1)) * 1000;
                    //去掉悬停
                    str = str.replaceFirst("\\*" + m.group(1) + "秒\\*", "");
                    //字数
                    len += 2;
                }
                //真实时间
                double pos2 = pos + (double) (i - len) / ts.length() * dur + pts;

                //末尾有逗号，不补偿时间
                if (str.endsWith(",")) {
                    // Segments ending in a comma keep their rounded time; the others are pushed 50
                    // ms later.
                    pos2 = Math.round(pos2);
                } else {
                    //没有逗号补偿时间
                    pos2 = Math.round(pos2 + 50);
                }

                //格式检查
                str = StringChecks.cleanLine(str);
                // Lines that cleanLine turns into null are dropped, and the stamps of the other
                // lines stay the same.
                if (str != null) {
                    ls.add(String.format("[%s]%s", formatTime(pos2), str));
                }

                if (end + 1 > ts.length()) {
                    break;
                }
            }
        }

        //写入文件
        try {
            FileWriter fw = new FileWriter(filepath);
            BufferedWriter bw = new BufferedWriter(fw);
            for (i = 0; i < ls.size(); i++) {
                fw.write(ls.get(i));
                fw.write("\n");
            }
            bw.close();
            fw.close();
        } catch (Exception e2) {
        }
    }


}
