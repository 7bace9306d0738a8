package elvovo.j_stiess17;

// Ausweichtaktiken, zwischen denen ObjectifiedBehavior nach dem erlittenen Schaden wählt
enum taktik {
  /**
   * These values are the keys of ObjectifiedBehavior.ausweichTaktiken.
   */
  richtungswechsel, keinRichtungswechsel
}
