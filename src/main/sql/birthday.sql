-- Source of src/main/assets/birthday.sqlite, the quotes that TopWishesDB_Helper reads.
-- Rebuild: rm -f src/main/assets/birthday.sqlite && sqlite3 src/main/assets/birthday.sqlite < src/main/sql/birthday.sql
-- cate_id matches the quotes_category ids of the content server's catalogue.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE quotes (id INTEGER PRIMARY KEY, quote TEXT NOT NULL, cate_id INTEGER NOT NULL);
INSERT INTO quotes (quote, cate_id) VALUES
  ('Every day with you is my favourite day.', 1),
  ('You are the reason my heart smiles.', 1),
  ('Love grows where kindness is planted.', 1),
  ('Hold my hand and walk with me through every season.', 2),
  ('Your laugh is the song I want to hear forever.', 2),
  ('Under every sky, my heart finds its way to you.', 2),
  ('A good friend makes the long road short.', 3),
  ('Friends are the family we get to choose.', 3),
  ('Side by side or miles apart, true friends stay close at heart.', 3);
