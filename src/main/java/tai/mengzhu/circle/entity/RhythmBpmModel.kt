package tai.mengzhu.circle.entity

/**
 * 节奏器
 */
class RhythmBpmModel(
    var progress: Int,
    var needChange: Boolean
)
