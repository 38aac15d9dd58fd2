/*
 * Holds process-wide static settings for a family of content apps that share one codebase.
 * StartTypeApp fills them by matching the running package name against a fixed chain of exact
 * string comparisons. Each matching branch sets the table name, the ad unit ids, the category
 * labels in Part and the content flags, and appends a per-variant folder to DefPath. The method
 * then copies DefIndexLang into Setting.IndexLang, so these fields hold variant values only after
 * StartTypeApp has run. An unrecognised package leaves every TypeApp field at its initial value:
 * TableName empty, Part null, DefPath the bare base, and 0 as the language index.
 */
package com.tallavo.hadiths;

import android.app.Activity;

public class TypeApp
{ 

	/**
	 * Ad unit id for the current variant; it stays empty when no branch matches, so code reading
	 * it must cope with an empty id.
	 */
	public static String adsID = "";

	public static String adsInterstitialID = "";
	
	/**
	 * StartTypeApp never assigns this flag, so it keeps its initial true unless other code changes
	 * it.
	 */
	public static boolean IsFree = true;

	/**
	 * Category labels for the current variant, indexed from 0, with 2 to 16 entries depending on
	 * the branch; it stays null for an unknown package, so readers must guard against null before
	 * indexing.
	 */
	public static String[] Part;

	/**
	 * StartTypeApp never assigns this array, so it is still null after configuration.
	 */
	public static String[] PartDescription;
	
	/**
	 * Starts false, but every branch sets it to true, so the false value survives only for an
	 * unknown package.
	 */
	public static boolean IsRight = false;

	public static String TableName = "";
	
	/**
	 * Every branch sets this to 1; the initial 0 survives only for an unknown package, and in that
	 * case 0 is what reaches Setting.IndexLang.
	 */
	public static int DefIndexLang = 0;

	/**
	 * Only the photoschildren branch sets this to false; every other branch keeps it true.
	 */
	public static boolean IsText = true;

	public static boolean IsCartoons = true;  
	
	/**
	 * Each variant appends its own folder to this value, and nothing ever resets it. Calling
	 * StartTypeApp a second time in the same process appends a second segment, such as
	 * "//Callano//hadiths//hadiths//", so call it once per process.
	 */
	public static String DefPath = "//Callano//";

	/**
	 * Only the photoschildren branch fills this. That branch assigns with = before appending, so a
	 * second call rebuilds the text instead of doubling it.
	 */
	public static String Notes = "";
	
	// Configures table, ads, categories and paths for the app variant identified by its package name
	public static void StartTypeApp(Activity activity)
	{	
		// The comparisons use exact equals, so com.tallavo.stories does not capture
		// com.tallavo.storiesglobal despite the shared prefix, and the order of the branches does
		// not change which one runs.
		String NamePackages = activity.getPackageName();

		if (NamePackages.equals("com.tallavo.nizarqabbani"))
		{
			TypeApp.TableName = "nizarqabbani";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"حب", "الوطن", "الأم"};
			
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			// Here the path becomes "//Callano//nizarqabbani//". The same rule holds in every
			// branch: the base plus the folder name plus "//".
			DefPath += "nizarqabbani//";
		}
		else if (NamePackages.equals("com.tallavo.cooking"))
		{
			TypeApp.TableName = "cooking";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"حلويات",
					"سلطات",
					"خبز ومعجنات",
					"مقبلات",
					"شوربة",
					"أطباق رئيسية",
					"مشروبات"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "cooking//";
		}
		else if (NamePackages.equals("com.tallavo.herbalmedicine"))
		{
			// The table name has an underscore that the package name lacks; the folder appended
			// below follows the table name, not the package.
			TypeApp.TableName = "herbal_medicine";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"دليل الأعشاب",
					"نصائح للصحة والقوة والجمال",
					"العلل والأمراض وعلاجها"};
			
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "herbal_medicine//";
		}
		else if (NamePackages.equals("com.tallavo.miracles"))
		{
			TypeApp.TableName = "miracles";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"معجزات كونية في القرآن",
					"معجزات علمية في القرآن",
					"معجزات علمية في الحديث"};
			
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "miracles//";
		}
		else if (NamePackages.equals("com.tallavo.wonders"))
		{
			TypeApp.TableName = "wonders";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"منوع",
					"الدنيا السبع",
					"الحيوانات",
					"الأرقام",
					"الأماكن",
					"اللغة العربية"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "wonders//";
		}
		else if (NamePackages.equals("com.tallavo.ibrahimfeki"))
		{
			TypeApp.TableName = "ibrahimfeki";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"الحياة",
					"السعادة",
					"الثقة",
					"الاصدقاء",
					"منوع"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "ibrahimfeki//";
		}
		else if (NamePackages.equals("com.tallavo.storiesglobal"))
		{
			// Same underscore rule as herbal medicine: the package suffix is storiesglobal, while
			// both the table and the folder are stories_global.
			TypeApp.TableName = "stories_global";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"قصص من التراث العالمي",
					"قصص الأنبياء",
					"قصص إسلامية",
					"قصص مميزة فقط",
					"قصص تاريخية طويلة",
					"قصص تاريخية قصيرة",
					"قصص قصيرة",
					"قصص مشاهير العالم",
					"قصص واقعية"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "stories_global//";
		}
		else if (NamePackages.equals("com.tallavo.photoschildren"))
		{	
			TypeApp.TableName = "photos_children";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"صور أطفال",
					"أحلى الأطفال"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			// This is the one variant that turns IsText off while keeping IsCartoons on.
			TypeApp.IsText = false;          
			TypeApp.IsCartoons = true;
			
			DefPath += "photos_children//";         
			
			// Assigning with = here discards any earlier notes, and the next statement appends the
			// contact line after the newline that ends this text.
			TypeApp.Notes = "يمكنك ارسال صورة أطفالك لنا لنقوم بنشرها في هذا التطبيق و تشاركها مع الجميع و يشاهدها الملايين حول العالم اكتب معلومات عن الطفل اذا احببت كالاسم و البلد و العمر و أرسل الصور على البريد\n";
			
			TypeApp.Notes += "contact@mail.example";
		}
		else if (NamePackages.equals("com.tallavo.know"))
		{
			TypeApp.TableName = "know";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"منوع",
					"جسم الأنسان",
					"الحيوانات والحشرات",
					"العلم"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "know//";
		}
		else if (NamePackages.equals("com.tallavo.stories"))
		{
			TypeApp.TableName = "stories";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"إسلامية", "جحا", "أطفال"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			// The folder starts with a capital S while TableName is lowercase, so for this variant
			// the folder cannot be derived from TableName on a case-sensitive file system.
			DefPath += "Stories//";
		}
		else if (NamePackages.equals("com.tallavo.hadiths"))
		{
			TypeApp.TableName = "hadiths";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			// With 16 labels, this is the longest Part list, so valid indexes run from 0 to 15.
			Part = new String[]{
					"أربعين نووية",
					"أحاديث نبوية",
					"أخر الزمان",
					"الصدق",
					"الصدقة",
					"العفو",
					"العلم",
					"العمل",
					"اللعن",
					"النساء",
					"النظافة",
					"النميمة والغيبة",
					"بر الوالدين",
					"رمضان",
					"قدسية",
					"مختارات"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "hadiths//";
		}
		else if (NamePackages.equals("com.tallavo.amthal"))
		{
			TypeApp.TableName = "amthal";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"حكم إسلامية",
					"يوم كنا عظماء",
					"حكم  و أمثال عربية",
					"أمثال شعبية",
					"أمثال غربية",
					"أمثال مع قصصها",
					"طرائف الأمثال"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "amthal//";
		}
		else if (NamePackages.equals("com.tallavo.athkar"))
		{
			TypeApp.TableName = "athkar";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"صباح والمساء",
					"الرزق",
					"الحمد والشكر",
					"الوالدين",
					"الجمعة",
					"الهم والكرب",
					"المريض",
					"الشفاء",
					"رمضان",
					"الميت",
					"من القرآن",
					"ادعية الانبياء",
					"منوعة"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			DefPath += "athkar//";
		}
		else if (NamePackages.equals("com.tallavo.arabicjokes"))
		{
			// The table name drops the "arabic" part of the package suffix, so TableName cannot be
			// derived from the package name for this variant.
			TypeApp.TableName = "jokes";
			
			TypeApp.adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			TypeApp.adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			
			Part = new String[]{
					"عربية",
					"مغربية",
					"مصرية",
					"خليجية",
					"بلاد الشام",
					"بايخة",
					"نذالة",
					"متزوجين",
					"فيس بوك",
					"سياسة",
					"رياضة",
					"رجولة",
					"بخلاء",
					"حيوانات",
					"تحشيش"};
			
			TypeApp.IsRight = true;
			
			TypeApp.DefIndexLang = 1;
			
			TypeApp.IsText = true;
			TypeApp.IsCartoons = true;
			
			// The folder "Jokes//" differs in case from the table name "jokes", the same pattern
			// as the stories variant.
			DefPath += "Jokes//";
		}

		// This copy runs after the chain whether or not a branch matched. It overwrites any
		// earlier Setting.IndexLang with the variant default, so it must stay last, after
		// DefIndexLang has been set.
		Setting.IndexLang = TypeApp.DefIndexLang;
	}

}
