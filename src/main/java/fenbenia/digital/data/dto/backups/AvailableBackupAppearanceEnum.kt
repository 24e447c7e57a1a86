/*
 * Gives each backup appearance a fixed Int code: shimmer 1, backup 2.
 */
package fenbenia.digital.data.dto.backups

enum class AvailableBackupAppearanceEnum(val value: Int) {
    SHIMMER_TYPE(1),
    BACKUP_TYPE(2)
}
