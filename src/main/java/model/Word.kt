package model

/**
 * One row of the `words` table, in column order; a null id lets the table assign it on insert.
 */
data class Word(
    val id: Long?,
    val title: String,
    val wordType: String,
    val description: String,
    val example: String,
    val synonym: String,
    val shown: String?,
    val isFavorite: Boolean
)
