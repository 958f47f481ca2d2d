-- Sample script for NQuoter: string literals, one with a doubled quote.
INSERT INTO SPSSL10N_DATA (TEXTKEY, LANG, VALUE, VERSION) VALUES('example/quote', 'en', 'It''s here', 1);
UPDATE SPSSL10N_DATA SET VALUE = 'Grüße' WHERE TEXTKEY = 'example/greeting' AND LANG = 'de';
