/*
 * Pairs a fixed type string with a command that starts null until set.
 */
package tai.mengzhu.circle.entity

class TransformTypeModel(val type: String) {
    var cmd: String? = null
}
