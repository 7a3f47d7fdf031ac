package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Article entry that holds a title, a summary text, an image URL and the relative path of a text
 * file with the full content. It is Serializable so that whole entries can be passed as one value.
 * The two static methods each build a fixed list of entries: getData returns four, and getData2
 * returns six from a different folder.
 */
public class YueQiModel implements Serializable {
    public String title;
    public String text;
    public String img;
    /**
     * Content holds a relative path ending in .txt, not the article text itself.
     */
    public String content;

    public YueQiModel(String title, String text, String img, String content) {
        this.title = title;
        this.text = text;
        this.img = img;
        this.content = content;
    }

    public static List<YueQiModel> getData() {
        // Each call builds a new ArrayList, so a caller can change the list it gets without
        // affecting later calls.
        List<YueQiModel> list = new ArrayList<>();
        list.add(new YueQiModel("拉弦乐器有哪些", "拉弦乐器通过弓毛摩擦琴弦发声，包括二胡、京胡、板胡等中国传统乐器和小提琴、大提琴等西方乐器。它们各具特色，如二胡音色柔美，小提琴明亮，大提琴热烈。在全球化背景下，中西拉弦乐器共同演绎人类和谐之音。", "https://pics3.baidu.com/feed/f11f3a292df5e0fe3e5cc9b6602874a65fdf7293.jpeg@f_auto?token=f753ef73a45aaec28965b1b2b2c77f2a", "乐器/a1.txt"));
        list.add(new YueQiModel("弹拨乐器分类介绍", "民族弹拨乐器主要分为三种", "https://pics1.baidu.com/feed/a8773912b31bb051111ebc09aa5a91bf4aede081.jpeg@f_auto?token=ace9785fe19b7ef00e939525925b49ed", "乐器/a2.txt"));
        list.add(new YueQiModel("吹的乐器有哪些种类", "吹奏乐器分三类，包括箫、笛、唢呐、笙、长笛、单簧管、小号等，各有独特音色和表现力，广泛应用于传统、古典、流行和爵士音乐中，提升音乐素养，丰富音乐体验。", "https://pics1.baidu.com/feed/9f510fb30f2442a75f6d0a365818ba44d01302a8.jpeg@f_auto?token=c590644c2f62b93c990505960fd4cda9", "乐器/a3.txt"));
        list.add(new YueQiModel("打击乐器有哪几种？", "打击乐器有：小鼓、响板、磬、颤音琴、云锣、快板、沙槌、天巴鼓、手鼓、排钟等。", "https://pics5.baidu.com/feed/3bf33a87e950352a9426445709c7a4f9b3118bbd.jpeg@f_auto?token=630a55cd45c3e1113f589b9e02d82f64", "乐器/a4.txt"));
        return list;
    }

    /**
     * MoreActivity uses this list for its adapter, so the order here is the order on screen.
     */
    public static List<YueQiModel> getData2() {
        List<YueQiModel> list = new ArrayList<>();
        list.add(new YueQiModel("乐器学习难不难，有没有什么捷径和方法？", "很多老朋友遇到我是一直在问？什么时候有空要跟我一起学一下乐器。问乐器学习难不难，有没有什么捷径或方法？", "https://pics7.baidu.com/feed/a1ec08fa513d26970c226fdee0e464f24216d86d.jpeg@f_auto?token=0f356770e14bfbd014549be52da75b7d", "攻略/a1.txt"));
        list.add(new YueQiModel("初学者如何学会西洋乐器演奏3分钟学会重点", "西洋铜管乐故名思议乐器多以铜制成，其音色宽广洪亮，激情高亢，火爆深受广大音乐爱好者喜爱，那么如何学会铜管乐器演奏，让我们一起学习重点快速入门吧！", "https://pics7.baidu.com/feed/8b82b9014a90f603d9cc639cd5a0161db151ed23.jpeg@f_auto?token=7e5f8a3eba3ad35e239aa9867d1f3c4a", "攻略/a2.txt"));
        list.add(new YueQiModel("哪种乐器是最好学的", "尤克里里、口琴、卡林巴拇指琴易上手，适合初学者；钢琴和吉他文化底蕴深厚，适合专业音乐人。选择乐器需考虑个人兴趣、基础、习惯和需求，保持对音乐的热爱是关键。", "https://pics3.baidu.com/feed/4bed2e738bd4b31ce6fb820f15afdb719c2ff8c3.jpeg@f_auto?token=51830898ac654785c13732af2900c37b", "攻略/a3.txt"));
        list.add(new YueQiModel("竖琴，初学者如何快速上手竖琴？选购竖琴有哪些技巧", "竖琴，初学者如何快速上手竖琴？哪些竖琴品牌值得信赖？选购竖琴有哪些技巧？竖琴优雅迷人，初学者需了解构造、技巧，坚持练习，参加课程或活动提升。选购时考虑身高、音质、工艺。竖琴是梦想载体，追求音乐梦想。竖琴，初学者如何快速上手竖琴？哪些竖琴品牌值得信赖？选购竖琴有哪些技巧？", "https://pics1.baidu.com/feed/9358d109b3de9c822dc247ca2325510418d84307.jpeg@f_auto?token=32577e06a5c2dc5a2628c5f7a8244e7c", "攻略/a4.txt"));
        list.add(new YueQiModel("揭秘！最容易上手的乐器TOP榜，零基础也能玩转音乐世界！", "尤克里里、口琴、卡林巴琴、空灵鼓、卡祖笛和非洲鼓是易上手乐器，适合零基础音乐爱好者。它们小巧便携，学习门槛低，能轻松弹奏或吹奏美妙旋律，为生活带来慰藉和乐趣。", "https://pics3.baidu.com/feed/2934349b033b5bb5173a6489c2cbc636b700bc84.jpeg@f_auto?token=e4af7b31e6a9ab172a6a56cc86723c58", "攻略/a5.txt"));
        list.add(new YueQiModel("乐器是怎么分类的？如何学习呢？", "乐器作为音乐创作和表演的重要工具，不同的乐器具有独特的音色和演奏方式。本文将介绍乐器的分类以及学习乐器的指南，帮助读者了解乐器的多样性和学习乐器的方法。", "https://pics2.baidu.com/feed/d1a20cf431adcbefc318a21ff3ad58d1a3cc9f8e.jpeg@f_auto?token=5d1362e8164672879c60bcfe4f6d1731", "攻略/a6.txt"));
        return list;
    }

    /**
     * Leaves all four fields null.
     */
    public YueQiModel() {}
}
