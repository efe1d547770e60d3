package unnamed;

/** The part of the song the analyser believes it is in. */
public enum SongSection {
    Intro, Groove, Build, Drop, Breakdown
}
