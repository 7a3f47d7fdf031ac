package tai.mengzhu.circle.entity

/**
 * 节拍器
 */
class MetronomeBpmModel(
    var progress: Int,
    var timeNumerator: Int,
    var timeDenominator: Int
)
