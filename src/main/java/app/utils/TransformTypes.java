/*
 * Builds the voice-effect presets, each pairing a display name with an FFmpeg audio filter string.
 * The first preset sets no filter. List positions follow the numbering in the comment below.
 */
package app.utils;

import java.util.ArrayList;

import tai.mengzhu.circle.entity.TransformTypeModel;

public class TransformTypes {
    public static ArrayList<TransformTypeModel> getTransformTypes() {
        ArrayList<TransformTypeModel> list = new ArrayList<>();

        /*0: 正常
        1: 搞怪
        2: 大叔
        3: 萝莉
        4: 机器人
        5: 空灵
        6: 混合
        7: 恐怖*/
        list.add(new TransformTypeModel("正常"));

        TransformTypeModel item1 = new TransformTypeModel("搞怪");
        // asetrate raises the assumed rate of 48000 by 2^(10/12), shifting pitch up ten semitones.
        // atempo by the inverse keeps the duration, and aecho adds a one-second echo.
        item1.setCmd("asetrate=48000*2^(10/12),atempo=1/2^(10/12),aecho=0.8:0.9:1000:0.3");
        list.add(item1);

        TransformTypeModel item2 = new TransformTypeModel("大叔");
        // A negative exponent lowers pitch by six semitones.
        item2.setCmd("asetrate=48000*2^(-6/12),atempo=1/2^(-6/12)");
        list.add(item2);

        TransformTypeModel item3 = new TransformTypeModel("萝莉");
        item3.setCmd("asetrate=48000*2^(6/12),atempo=1/2^(6/12)");
        list.add(item3);

        TransformTypeModel item4 = new TransformTypeModel("机器人");
        // The pitch drops ten semitones, and a short 6 ms echo is added.
        item4.setCmd("asetrate=48000*2^(-10/12),atempo=1/2^(-10/12),aecho=0.8:0.88:6:0.4");
        list.add(item4);

        TransformTypeModel item5 = new TransformTypeModel("空灵");
        // Echo only, with no pitch change.
        item5.setCmd("aecho=0.8:0.88:60:0.4");
        list.add(item5);

        TransformTypeModel item6 = new TransformTypeModel("混合");
        // Two echo taps at 1000 and 1800 ms, with decays 0.3 and 0.25 in matching order.
        item6.setCmd("aecho=0.8:0.9:1000|1800:0.3|0.25");
        list.add(item6);

        TransformTypeModel item7 = new TransformTypeModel("恐怖");
        item7.setCmd("asetrate=48000*2^(-10/12),atempo=1/2^(-10/12),aecho=0.8:0.9:1000:0.3");
        list.add(item7);

        return list;
    }
}
